/*
 * The star crown on the top bar's avatar: the listening total gives the star count through
 * starCountForSeconds (one star per tier reached: 3, 7, 30, 90 and 150 days), and the crown draws
 * that many stars, each as a filled and an outlined path.
 */
package id.qq.magenta.ui.components

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.engine.badge.StarTierKt
import id.qq.magenta.ui.ScreenRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class StarCrownTest {
    @get:Rule
    val screen = ScreenRule()
    private val compose get() = screen.compose
    @Test
    fun crownShowsOneStarPerTierTheListeningTotalReached() {
        var totalSeconds by mutableStateOf(0L)
        compose.setContent {
            TopBar(Animal.Cat, starCount = StarTierKt.starCountForSeconds(totalSeconds), onProfileClick = {})
        }
        assertEquals(0, starsDrawn())
        listOf(3, 7, 30, 90, 150).forEachIndexed { reached, days ->
            totalSeconds = days * 86_400L - 1
            assertEquals(reached, starsDrawn())
            totalSeconds = days * 86_400L
            assertEquals(reached + 1, starsDrawn())
        }
    }

    private fun starsDrawn(): Int {
        compose.waitForIdle()
        val view = compose.activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
        view.draw(canvas)
        return shadowOf(canvas).pathPaintHistoryCount / 2
    }
}
