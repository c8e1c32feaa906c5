/*
 * Builds a DownloadManager request for the manifest's APK URL, titled with the version name and
 * saved into the public Downloads folder under the name from apkFileName, then enqueues it.
 */
package id.qq.magenta.engine.update

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

/** Enqueue the APK download with the system [DownloadManager]; returns its download id. */
fun downloadUpdateApk(context: Context, manifest: UpdateManifest): Long {
    val request = DownloadManager.Request(Uri.parse(manifest.apkUrl)).apply {
        setTitle("Magenta ${manifest.versionName}")
        setDescription("Downloading Magenta update")
        // Shows a notification while downloading and keeps it after completion.
        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkFileName(manifest))
    }
    val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    // The returned id identifies this download in later DownloadManager queries.
    return dm.enqueue(request)
}
