/*
 * The full player as a user drives it, playing the replacement servers' Deezer songs through the engine and
 * PlayerService: its transport controls, seek bar, like button, synced lyrics behind the cover's fold, and
 * the info menu's download toggle and share entry.
 */
package id.qq.magenta.ui.player

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.content.FileProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.data.Song
import id.qq.magenta.engine.download.DownloadService
import id.qq.magenta.engine.download.DownloadServiceBus
import id.qq.magenta.engine.download.FetchState
import id.qq.magenta.engine.isLiked
import id.qq.magenta.engine.playFromList
import id.qq.magenta.ui.ScreenRule
import id.qq.magenta.ui.components.isDownloaded
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A phone-sized screen: the player is taller than Robolectric's default 470dp.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(AndroidJUnit4::class)
class FullPlayerTest {
    @get:Rule
    val screen = ScreenRule()
    /**
     * Three stub Deezer songs by the same artist; Next and Previous step between the first two.
     */
    private val queue = listOf(
        Song("dz:2011", "Coastal Calm", "Lume & Tide", "3:24", 0),
        Song("dz:2012", "Blue Hour", "Lume & Tide", "2:41", 0),
        Song("dz:2013", "Golden Hour", "Lume & Tide", "3:10", 0),
    )
    private val engine get() = screen.engine

    /** Plays the queue from its first song and shows the full player for the current song. */
    private fun play() {
        val engine = engine
        val downloadStore = screen.held.downloadStore
        engine.playFromList(queue, queue[0])
        // Nothing is drawn while no song is current; otherwise the player is built for the current
        // song.
        screen.compose.setContent { engine.currentSong?.let { FullPlayer(it, engine, onClose = {}, downloadStore = downloadStore) } }
        // A position past 0 means the media is really playing before any control is tapped.
        screen.runUntil("playback") { engine.isPlaying && engine.positionMs > 0 }
    }

    private fun tap(description: String) = screen.compose.onNodeWithContentDescription(description).performClick()

    private fun seek(fraction: Float) {
        // onNode needs exactly one node with a SetProgress action, the seek bar; the fraction is a
        // position along the song.
        screen.compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(fraction) }
        // waitForIdle lets the seek reach the engine before any position is read.
        screen.compose.waitForIdle()
    }

    @Test
    fun controlsDriveThePlayback() {
        play()
        screen.compose.onNodeWithText("Coastal Calm").assertExists()
        screen.compose.onNodeWithText("Lume & Tide").assertExists()

        tap("Pause")
        // The icon's description flips between Pause and Play with the state, so each tap finds
        // the control by the state it will change.
        screen.runUntil("pause") { !engine.isPlaying }
        tap("Play")
        screen.runUntil("resume") { engine.isPlaying }

        seek(0.5f)
        // With the 10 s song, 0.5 × 10,000 ms is 5,000 ms; the range leaves room for playback
        // moving on after the seek.
        assertTrue("position ${engine.positionMs}", engine.positionMs in 4900..5200)

        tap("Next")
        // Next moves to queue[1], and the wait also needs playback running on that new song.
        screen.runUntil("next song playing") { engine.currentSong == queue[1] && engine.isPlaying && engine.positionMs > 0 }
        screen.compose.onNodeWithText("Blue Hour").assertExists()
        tap("Previous")
        screen.runUntil("previous song playing") { engine.currentSong == queue[0] && engine.isPlaying && engine.positionMs > 0 }

        // With repeat on, next restarts the song instead.
        tap("Repeat off")
        assertTrue(engine.isRepeat)
        tap("Next")
        assertEquals(queue[0], engine.currentSong)
        // Tapping the Repeat on icon turns repeat back off before shuffle is checked.
        tap("Repeat on")

        tap("Shuffle off")
        screen.compose.onNodeWithContentDescription("Shuffle on").assertExists()
        assertTrue(engine.isShuffle)
    }

    @Test
    fun likeAndSyncedLyricsFollowingThePosition() {
        play()
        tap("Like")
        // isLiked reads the engine's liked state for the song, and the button's description flips
        // to Unlike.
        assertTrue(engine.isLiked(queue[0]))
        tap("Unlike")
        assertFalse(engine.isLiked(queue[0]))
        screen.compose.onNodeWithContentDescription("Like").assertExists()

        // Pausing keeps the position where each seek below leaves it, so the active line depends
        // only on the seek.
        tap("Pause")
        screen.compose.onNodeWithText("Lyrics").performClick()
        screen.runUntil("lyrics") { engine.lyricsLoaded }
        // The lyrics list is found in the unmerged tree as the scrollable node holding a known
        // line; scrolled() reads its vertical scroll offset.
        val lyrics = screen.compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("The tide rolls in")), useUnmergedTree = true)
        fun scrolled() = lyrics.fetchSemanticsNode().config[SemanticsProperties.VerticalScrollAxisRange].value()
        // Lines start at 0.4 s, 1.6 s and 2.8 s of the 10 s song.
        seek(0.18f)
        // 0.18 × 10 s is 1.8 s, which is past 1.6 s and before 2.8 s, so the second line (index 1)
        // is active.
        screen.runUntil("second line") { engine.activeLyricIndex == 1 }
        val second = scrolled()
        // 0.3 gives 3.0 s, past the third line's start at 2.8 s, and the list must scroll further
        // down.
        seek(0.3f)
        screen.runUntil("third line") { engine.activeLyricIndex == 2 }
        screen.runUntil("scroll to the third line") { scrolled() > second }
        // 0.06 gives 0.6 s, inside the first line, and the list must scroll back above where it
        // stood for the second line.
        seek(0.06f)
        screen.runUntil("first line") { engine.activeLyricIndex == 0 && scrolled() < second }
        // 0 s is before the first line's 0.4 s start, so no line is active and the index is -1.
        seek(0f)
        screen.runUntil("before the first line") { engine.activeLyricIndex == -1 }
    }

    @Test
    fun infoMenuDownloadsDeletesAndSharesTheSong() {
        play()
        tap("Song options")
        // Clicks the Download entry in the song options menu just opened.
        screen.compose.onNodeWithText("Download").performClick()
        // Android starts the download service the app asked for.
        val started = generateSequence { shadowOf(screen.app).nextStartedService }
            .first { it.component?.className == DownloadService::class.java.name }
        // Robolectric only records started services, so the service is built from the recorded
        // intent and its start command is run by hand.
        Robolectric.buildService(DownloadService::class.java, started).create().startCommand(0, 1)
        // The bus state for dz:2011 must reach Finished before the menu label is checked.
        screen.runUntil("download") { DownloadServiceBus.states.value["dz:2011"]?.state == FetchState.Finished }
        screen.compose.onNodeWithText("Downloaded").assertExists()
        // isDownloaded checks the held download store, not just the menu label.
        assertTrue(isDownloaded(screen.held.downloadStore, queue[0]))
        // A second tap deletes it.
        screen.compose.onNodeWithText("Downloaded").performClick()
        screen.compose.onNodeWithText("Download").assertExists()
        // Deleting clears the record, so the song no longer counts as downloaded.
        assertFalse(isDownloaded(screen.held.downloadStore, queue[0]))

        screen.compose.onNodeWithText("Share").performClick()
        // Waits until the Share tap has started an activity.
        screen.runUntil("share sheet") { shadowOf(screen.app).peekNextStartedActivity() != null }
        val chooser = shadowOf(screen.app).nextStartedActivity
        // The started activity is the chooser, and the share intent itself rides in its
        // EXTRA_INTENT.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/png", share.type)
        val uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The FileProvider's URI of the card written under the cache's barcode folder.
        val card = File(screen.app.cacheDir, "barcode/magenta_card_2011.png")
        // The URI must come from the app's FileProvider authority for that exact card file.
        assertEquals(FileProvider.getUriForFile(screen.app, "id.qq.magenta.fileprovider", card), uri)
        val head = card.inputStream().use { it.readNBytes(4) }
        // The first four bytes must be the PNG signature. "and 0xff" turns each signed byte
        // unsigned, so byte -119 becomes 137, which is 0x89.
        assertEquals(listOf(0x89, 'P'.code, 'N'.code, 'G'.code), head.take(4).map { it.toInt() and 0xff })
    }
}
