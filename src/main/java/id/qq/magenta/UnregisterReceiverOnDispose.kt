/*
 * Unregisters the download-complete receiver from the application context when the owning effect
 * is disposed.
 */
package id.qq.magenta

import android.content.Context

import androidx.compose.runtime.DisposableEffectResult

class UnregisterReceiverOnDispose(
    private val appContext: Context,
    private val receiver: DownloadCompleteReceiver,
) : DisposableEffectResult {
    override fun dispose() {
        // Any exception here, such as Android's error for an unregistered receiver, is swallowed,
        // so dispose never throws.
        try {
            appContext.unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
    }
}
