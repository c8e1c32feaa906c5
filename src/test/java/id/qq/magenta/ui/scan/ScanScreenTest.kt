/*
 * A share card drawn for a song, held in front of the camera or picked from the gallery, loads the song paused
 * in the engine.
 */
package id.qq.magenta.ui.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.ui.ScreenRule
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

    // The part of dz:2011's share card that a camera aimed at its barcode sees (x 10.6-31.4 cm, y 42.3-52.9 cm), as
    // renderShareCardBitmap drew it under native graphics; kept as a PNG, as the camera stand-in needs legacy graphics.
    private val card = ScanScreenTest::class.java.getResource("/barcode/share-card-dz2011.png")!!

    private fun View.textureView(): TextureView? =
        this as? TextureView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).textureView() } }

    @Test
    fun aCardInFrontOfTheCameraLoadsItsSongPaused() {
        val app = screen.app
        val engine = screen.engine
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        CameraStandIn.install(app, card.openStream().use { BitmapFactory.decodeStream(it) })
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
        val engine = screen.engine
        var imported = false
        // Without the camera permission the scanner still offers the gallery.
        compose.setContent { ScanScreen(engine, onDismiss = {}, onImported = { imported = true }) }
        compose.onNodeWithText("Pick from gallery").performClick()
        val pick = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(compose.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(card.toString())))

        compose.waitUntil(10_000) { imported }
        assertEquals("dz:2011", engine.currentSong?.id)
        assertFalse(engine.isPlaying)
    }
}
