/*
 * Starts downloading an offered update when invoked. It moves the manifest from the offer slot
 * into the pending slot and starts the APK download. The returned id goes into state and to
 * savePendingUpdateDownload, then progress is reset and the downloading view is shown.
 */
package id.qq.magenta

import android.content.Context
import androidx.compose.runtime.MutableState
import id.qq.magenta.engine.update.UpdateDownloadProgress
import id.qq.magenta.engine.update.UpdateManifest
import id.qq.magenta.engine.update.downloadUpdateApk
import id.qq.magenta.engine.update.savePendingUpdateDownload

internal class MagentaAppUpdateDownloadStart(
    private val appContext: Context,
    private val updateManifest: MutableState<UpdateManifest?>,
    private val pendingUpdateManifest: MutableState<UpdateManifest?>,
    private val updateDownloadId: MutableState<Long?>,
    private val updateDownloadProgress: MutableState<UpdateDownloadProgress?>,
    private val showUpdateDownloading: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        val manifest = updateManifest.value
        // The offer is cleared before the null check, so a second call finds null and starts
        // nothing.
        updateManifest.value = null
        if (manifest != null) {
            pendingUpdateManifest.value = manifest
            val downloadId = downloadUpdateApk(appContext, manifest)
            updateDownloadId.value = downloadId
            savePendingUpdateDownload(appContext, downloadId, manifest)
            // A null progress keeps an earlier download's figures from showing at the start.
            updateDownloadProgress.value = null
            showUpdateDownloading.value = true
        }
    }
}
