/*
 * Queries DownloadManager by the saved download id, reads the status column from the first row,
 * and lets that status alone decide whether the saved record survives.
 */
package id.qq.magenta.engine.update

import android.app.DownloadManager
import android.content.Context

/**
 * Checks the persisted pending download. A successful download is cleared and handed to
 * [onUpdateDownloadComplete]; a failed or unknown one is cleared; otherwise it is returned.
 */
fun Context.handlePersistedPendingUpdate(): PendingUpdateDownload? {
    val pending = loadPendingUpdateDownload(this) ?: return null
    val status = try {
        val dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().setFilterById(pending.downloadId)
        dm.query(query)?.use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
        }
    } catch (_: Exception) {
        null
    }

    when (status) {
        DownloadManager.STATUS_SUCCESSFUL -> {
            clearPendingUpdateDownload(this)
            onUpdateDownloadComplete(this, pending.downloadId, pending.manifest)
            return null
        }
        DownloadManager.STATUS_FAILED, null -> {
            clearPendingUpdateDownload(this)
            return null
        }
    }
    // Pending, running and paused downloads reach this point, so the record stays stored for a
    // later check.
    return pending
}
