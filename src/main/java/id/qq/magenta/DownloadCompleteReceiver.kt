/*
 * Broadcast receiver that reacts to DownloadManager completion broadcasts and forwards only the
 * tracked update download, along with its pending manifest, to the completion callback. The
 * tracked id and the manifest are both read from Compose state when the broadcast arrives.
 */
package id.qq.magenta

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.compose.runtime.MutableState

import id.qq.magenta.engine.update.UpdateManifest

class DownloadCompleteReceiver(
    private val handleUpdateCompletion: (Long, UpdateManifest) -> Unit,
    private val updateDownloadId: MutableState<Long?>,
    private val pendingUpdateManifest: MutableState<UpdateManifest?>,
) : BroadcastReceiver() {
    override fun onReceive(
        ctx: Context?,
        intent: Intent?,
    ) {
        if (intent?.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
        // A broadcast without the id extra yields -1.
        val completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        val trackedId = updateDownloadId.value ?: return
        if (completedId != trackedId) return
        // The callback runs only when the tracked id and the manifest are both set and the ids
        // match.
        val manifest = pendingUpdateManifest.value ?: return
        handleUpdateCompletion(completedId, manifest)
    }
}
