/*
 * Stops the camera session when the Compose effect owning it is disposed.
 */
package id.qq.magenta.ui.scan

import androidx.compose.runtime.DisposableEffectResult

internal class SessionDisposer(private val session: ScanCameraSession) : DisposableEffectResult {
    override fun dispose() {
        session.stop()
    }
}
