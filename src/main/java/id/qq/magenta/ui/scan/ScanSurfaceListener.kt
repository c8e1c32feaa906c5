/*
 * Ties the camera session to a TextureView's surface lifecycle. It starts the session and applies
 * the crop transform once the surface exists, reapplies the transform on resize, and stops the
 * session when the surface is destroyed.
 */
package id.qq.magenta.ui.scan

import android.graphics.SurfaceTexture
import android.view.TextureView

internal class ScanSurfaceListener(
    private val session: ScanCameraSession,
    private val view: TextureView,
) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        session.start(view)
        applyCropTransform(view, width, height, session)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        session.stop()
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        applyCropTransform(view, width, height, session)
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
