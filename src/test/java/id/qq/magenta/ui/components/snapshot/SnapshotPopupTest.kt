/*
 * The listening snapshot popup over a listening history: the period chips change the total and the top songs,
 * artists and album, each of the three designs shows its card preview, and "Share card" hands the share sheet a
 * PNG of the card through the app's FileProvider.
 */
package id.qq.magenta.ui.components.snapshot

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.CoverUrlResolver
import id.qq.magenta.ui.ScreenRule
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.ListenEvent
import id.qq.magenta.ui.components.record
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class SnapshotPopupTest {
    @get:Rule
    val screen = ScreenRule()
    private val compose get() = screen.compose

    @Test
    fun periodsTopListsDesignsAndShare() {
        val app = screen.app
        val held = screen.held
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        fun listen(id: String, title: String, artist: String, album: String, daysAgo: Int, seconds: Int) =
            held.listeningHistoryStore.record(ListenEvent(id, title, artist, album, "", now - daysAgo * day, seconds, false))
        repeat(2) { listen("dz:2011", "Coastal Calm", "Lume & Tide", "Golden Hour", 2, 200) }
        listen("dz:2021", "Night Drive", "Luna", "Moonlit", 20, 240)
        repeat(3) { listen("dz:2022", "Paper Moon", "Luna", "Moonlit", 60, 180) }
        var dismissed = false
        compose.setContent {
            SnapshotPopup(held.listeningHistoryStore, null, Animal.Fox, onDismiss = { dismissed = true }, resolveCoverUrl = CoverUrlResolver(held.engine))
        }

        // Starts on 30 days.
        assertTrue(screen.shows("10 min") && screen.shows("3 songs played · 30 days") && screen.shows("Night Drive") && !screen.shows("Paper Moon"))
        compose.onNodeWithText("7 days").performClick()
        assertTrue(screen.shows("6 min") && screen.shows("2 songs played · 7 days") && !screen.shows("Night Drive"))
        assertTrue(screen.shows("Lume & Tide") && screen.shows("Golden Hour"))
        compose.onNodeWithText("All time").performClick()
        assertTrue(screen.shows("19 min") && screen.shows("6 songs played · All time") && screen.shows("Paper Moon"))
        // Luna: 4 plays, 780 s; Moonlit is the top album.
        assertTrue(screen.shows("4 plays · 13 min") && screen.shows("Top album") && screen.shows("Moonlit"))

        for (design in listOf("Design 1", "Design 2", "Design 3")) {
            compose.onNodeWithText(design).performClick()
            // The preview is drawn after the click's recomposition, so the wait is for the preview itself.
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Card preview $design").fetchSemanticsNodes().isNotEmpty() }
        }

        compose.onNodeWithText("Share card").performClick()
        compose.waitUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION") val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(listOf(Intent.ACTION_SEND, "image/png", "content", "id.qq.magenta.fileprovider"), listOf(share.action, share.type, uri.scheme, uri.authority))
        // file_paths.xml: the URI's "snapshot" root is cache/snapshot/.
        val png = java.io.File(app.cacheDir, uri.path!!).inputStream().use { it.readNBytes(4) }
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), png)

        compose.onNodeWithContentDescription("Close").performClick()
        assertTrue(dismissed)
    }
}
