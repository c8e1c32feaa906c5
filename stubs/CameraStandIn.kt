/*
 * Stands for the device's back camera, which Robolectric lacks, pointed at a picture (for example a share card the
 * app rendered): install() adds a back-facing camera (sensor turned 90°, as on phones) to Robolectric's
 * CameraManager; each repeating request that a capture session sets posts one frame to the request's surfaces, and
 * the ImageReader's images carry that frame as a Y (luma) plane of the picture, upright once the app turns it by
 * the sensor orientation. showPreview does the window compositor's part: it gives a TextureView its SurfaceTexture
 * and tells its listener. Tests declare the two shadows: @Config(shadows = [CameraStandIn.Session::class,
 * CameraStandIn.Frame::class]).
 */
package stubs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.os.Handler
import android.view.TextureView
import java.nio.ByteBuffer
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowImageReader

object CameraStandIn {
    @Volatile private var picture: Bitmap? = null

    fun install(context: Context, picture: Bitmap) {
        this.picture = picture
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(context.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    fun showPreview(view: TextureView) {
        val texture = SurfaceTexture(0)
        view.setSurfaceTexture(texture)
        view.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, view.width, view.height)
    }

    /**
     * The luma of the picture as the sensor sees it: frame pixel (x, y) shows pixel (h - 1 - y, x) of the upright
     * view, h wide and w tall, where the picture stands centred as large as it fits, on white.
     */
    private fun lumaFrame(w: Int, h: Int): ByteArray {
        val pic = picture!!
        val pixels = IntArray(pic.width * pic.height).also { pic.getPixels(it, 0, pic.width, 0, 0, pic.width, pic.height) }
        val scale = maxOf(pic.width.toFloat() / h, pic.height.toFloat() / w)
        return ByteArray(w * h) { i ->
            val px = ((h - 1 - i / w - h / 2f) * scale + pic.width / 2f).toInt()
            val py = ((i % w - w / 2f) * scale + pic.height / 2f).toInt()
            val c = if (px in 0 until pic.width && py in 0 until pic.height) pixels[py * pic.width + px] else Color.WHITE
            ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000).toByte()
        }
    }

    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    class Session : ShadowCameraCaptureSessionImpl() {
        @Implementation
        override fun setRepeatingRequest(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
            for (surface in request.targets) surface.unlockCanvasAndPost(surface.lockCanvas(null))
            return super.setRepeatingRequest(request, callback, handler)
        }
    }

    @Implements(className = "android.media.ImageReader\$SurfaceImage", isInAndroidSdk = false)
    class Frame : ShadowImageReader.ShadowSurfaceImage() {
        @Implementation
        fun getPlanes(): Array<Image.Plane> {
            val luma = ByteBuffer.wrap(lumaFrame(width, height))
            return arrayOf(object : Image.Plane() {
                override fun getRowStride() = width
                override fun getPixelStride() = 1
                override fun getBuffer(): ByteBuffer = luma
            })
        }
    }
}
