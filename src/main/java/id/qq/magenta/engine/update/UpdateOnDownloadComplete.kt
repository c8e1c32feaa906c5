package id.qq.magenta.engine.update

import android.app.DownloadManager
import android.content.Context
import android.widget.Toast

/**
 * Reads the download status from DownloadManager and, once the download has
 * succeeded, runs the APK file through [handleCompletedDownload] and
 * dispatches the resulting action.
 */
fun onUpdateDownloadComplete(context: Context, downloadId: Long, manifest: UpdateManifest) {
    val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    // Check the download status first.
    val status: Int = run {
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor = dm.query(query) ?: return
        cursor.use { c ->
            if (!c.moveToFirst()) return
            val col = c.getColumnIndex(DownloadManager.COLUMN_STATUS)
            if (col < 0) return
            c.getInt(col)
        }
    }
    if (status != DownloadManager.STATUS_SUCCESSFUL) return

    val destFile = downloadedApkFile(manifest)
    val outcome = handleCompletedDownload(destFile, manifest.apkMd5)

    when (outcome) {
        UpdateCompletedOutcome.INSTALL -> {
            context.startActivity(installerIntent(context, destFile))
        }
        UpdateCompletedOutcome.DELETE_AND_ERROR -> {
            destFile.delete()
            Toast.makeText(
                context,
                "Update file is damaged — download deleted, try again later.",
                Toast.LENGTH_LONG,
            ).show()
        }
        else -> { /* nothing to do */ }
    }
}
