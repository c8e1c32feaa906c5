/*
 * J31: a share card drawn for a song, held in front of the camera or picked from the gallery, loads the song paused
 * in the engine.
 */
package id.qq.magenta.ui.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.engine.barcode.BarcodeTrackIdFromSongIdKt
import id.qq.magenta.engine.barcode.ShareCardGeometryKt
import id.qq.magenta.engine.barcode.shareCardPixels
import id.qq.magenta.ui.ScreenRule
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.CameraStandIn

@RunWith(AndroidJUnit4::class)
@Config(shadows = [CameraStandIn.Session::class, CameraStandIn.Frame::class])
class ScanScreenTest {
    @get:Rule
    val screen = ScreenRule()
    private val compose get() = screen.compose

    // The share card for a song, or the part of it from (x, y) on, w by h pixels.
    private fun shareCard(songId: String, x: Int = 0, y: Int = 0, w: Int = CARD_W, h: Int = CARD_H): Bitmap {
        val card = shareCardPixels(BarcodeTrackIdFromSongIdKt.barcodeTrackIdFromSongId(songId)!!)
        return Bitmap.createBitmap(card, y * CARD_W + x, CARD_W, w, h, Bitmap.Config.ARGB_8888)
    }

    private fun View.textureView(): TextureView? =
        this as? TextureView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).textureView() } }

    @Test
    fun aCardInFrontOfTheCameraLoadsItsSongPaused() {
        val app = screen.app
        val engine = screen.engine
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Aimed at the card's barcode, the camera sees x 10.6-31.4 cm, y 42.3-52.9 cm of it.
        CameraStandIn.install(app, shareCard("dz:2011", 400, 1600, 787, 400))
        var imported = false
        compose.setContent { ScanScreen(engine, onDismiss = {}, onImported = { imported = true }) }
        compose.waitForIdle()
        CameraStandIn.showPreview(compose.activity.window.decorView.textureView()!!)

        // The camera session posts the decoded id to the main looper, which Robolectric runs when idled.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); imported }
        assertEquals("dz:2011" to "Coastal Calm", engine.currentSong?.let { it.id to it.title })
        assertFalse(engine.isPlaying)
    }

    @Test
    fun aCardPickedFromTheGalleryLoadsItsSongPaused() {
        val app = screen.app
        val engine = screen.engine
        val picture = File(app.cacheDir, "picked.png")
        picture.outputStream().use { shareCard("dz:2012").compress(Bitmap.CompressFormat.PNG, 100, it) }
        var imported = false
        // Without the camera permission the scanner still offers the gallery.
        compose.setContent { ScanScreen(engine, onDismiss = {}, onImported = { imported = true }) }
        compose.onNodeWithText("Pick from gallery").performClick()
        val pick = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(compose.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        compose.waitUntil(10_000) { imported }
        assertEquals("dz:2012", engine.currentSong?.id)
        assertFalse(engine.isPlaying)
    }

    private companion object {
        const val CARD_W = ShareCardGeometryKt.SHARE_CARD_WIDTH_PX
        const val CARD_H = ShareCardGeometryKt.SHARE_CARD_HEIGHT_PX
    }
}
