/*
 * Scales the camera preview on its TextureView about the centre so that it covers the view
 * without stretching; the part that overflows is cropped.
 */
package id.qq.magenta.ui.scan

import android.graphics.Matrix
import android.view.TextureView

internal fun applyCropTransform(view: TextureView, width: Int, height: Int, session: ScanCameraSession) {
    // The sensor's frames are landscape; a portrait view shows them turned a quarter, with the
    // sides swapped.
    val size = session.previewSize
    val (srcW, srcH) = if (height > width) size.height to size.width else size.width to size.height
    val (sx, sy) = ScanPreviewTransformKt.scanPreviewCropScale(srcW, srcH, width, height)
    view.setTransform(Matrix().apply { setScale(sx, sy, width / 2f, height / 2f) })
}
