/*
 * Reports the current state of one DownloadManager download as an UpdateDownloadProgress, falling
 * back to no status, zero bytes and the -1 total that DownloadManager uses for an unknown size.
 */
package id.qq.magenta.engine.update

import android.app.DownloadManager
import android.content.Context

// Live download progress for a running DownloadManager download.
// Thin Android boundary: query DownloadManager, map the cursor to a progress value.
fun queryUpdateDownloadProgress(context: Context, downloadId: Long): UpdateDownloadProgress {
    return try {
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val cursor = dm.query(DownloadManager.Query().setFilterById(downloadId))
            ?: return updateDownloadProgress(null, 0L, -1L)
        cursor.use {
            if (!it.moveToFirst()) {
                updateDownloadProgress(null, 0L, -1L)
            } else {
                // getColumnIndexOrThrow throws when a column is absent, and the catch below turns
                // that into the fallback.
                val status = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                val soFar = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val total = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                updateDownloadProgress(status, soFar, total)
            }
        }
    } catch (_: Exception) {
        updateDownloadProgress(null, 0L, -1L)
    }
}
