/*
 * Stands for the host's DownloadManager service where Robolectric's ShadowDownloadManager stops: the shadow
 * keeps the enqueued requests and answers queries; this stand-in does the downloading. run() fetches each
 * request not yet run from its URL to its destination file, records the status and byte counts that the
 * shadow's query reports, and sends ACTION_DOWNLOAD_COMPLETE with the download's id.
 */
package stubs

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import java.io.File
import java.io.IOException
import java.net.URL
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager

object DownloadManagerStub {
    /** Runs every enqueued download that has not run yet (the shadow's status 0), one after another. */
    @JvmStatic
    fun run(context: Context) {
        val dm = shadowOf(context.getSystemService(DownloadManager::class.java))
        for (id in 0L until dm.requestCount) {
            val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(dm.getRequest(id))
            if (request.status != 0) continue
            request.status = try {
                val bytes = URL(request.uri.toString()).readBytes()
                File(request.destination.path!!).apply { parentFile?.mkdirs() }.writeBytes(bytes)
                request.totalSize = bytes.size.toLong()
                request.bytesSoFar = bytes.size.toLong()
                DownloadManager.STATUS_SUCCESSFUL
            } catch (e: IOException) {
                DownloadManager.STATUS_FAILED
            }
            context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        }
    }
}
