/*
 * The app as the host starts it (AppHost: MainActivity from the manifest, the replacement servers answering):
 * a first start goes through onboarding to Home and the update offer (J1, J2); the navbar's tabs, a detail page,
 * the mini and full player (J3); the profile popup and what it opens (J27, J31, J32); the update download with
 * its progress dialog, picked up again after a restart (J33); a dismissed announcement stays dismissed (J34); a song
 * paused midway resumes there from Continue listening after a restart.
 */
package id.qq.magenta

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.percentOffset
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.engine.isLiked
import id.qq.magenta.engine.update.loadPendingUpdateDownload
import id.qq.magenta.ui.components.OnboardingStore
import id.qq.magenta.ui.components.markSeen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.DownloadManagerStub
import stubs.UpdatesStub

@RunWith(AndroidJUnit4::class)
class MagentaAppTest {
    @get:Rule
    val host = AppHost()

    private val updateOffer = "Magenta ${UpdatesStub.VERSION_NAME} is available"

    private fun tap(text: String) = host.compose.onAllNodes(hasText(text) and host.drawn).onLast().performClick()

    private fun tapAvatar() = host.compose.onAllNodes(isRoot())[0].performTouchInput { click(Offset(width - 48.dp.toPx(), 30.dp.toPx())) }

    /** A start after the first one: onboarding was seen, and the update offer is put off with "Later". */
    private fun startAtHome() {
        OnboardingStore(host.app).markSeen()
        host.launch()
        host.waitForText("Later")
        tap("Later")
    }

    @Test
    fun firstStartShowsOnboardingThenHomeAndTheUpdateOffer() {
        host.launch()
        host.waitForText("Welcome to Magenta")
        tap("Get started")
        host.waitForText("Golden Hour")
        assertTrue(host.shows("Top Albums"))
        // The checks run once onboarding is finished; an update on offer is shown and the announcement is not.
        host.waitForText(updateOffer)
        tap("Later")
        assertFalse(host.shows(updateOffer))
        assertFalse(host.shows("Country charts are here"))

        host.restart()
        host.waitForText("Golden Hour")
        assertFalse(host.shows("Welcome to Magenta"))
    }

    @Test
    fun navbarTabsDetailPageAndPlayers() {
        startAtHome()
        tap("Discover")
        host.waitForText("Charts by Country")
        assertFalse(host.shows("Top Albums"))
        tap("Library")
        host.waitForText("Your playlists")
        tap("Search")
        host.waitForText("Browse categories")
        host.compose.onNode(hasSetTextAction() and host.drawn).performTextInput("pop")
        host.runUntil("search results") { host.held.engine.deezerSearchTracks.size > 10 }
        host.compose.onAllNodes(hasScrollToIndexAction() and host.drawn).onFirst().performScrollToIndex(12)
        assertFalse(host.shows("Magenta"))
        // Search again while on Search: its list goes back to the top.
        tap("Search")
        host.waitForText("Magenta")

        tap("Home")
        tap("Golden Hour")
        host.waitForText("Coastal Calm")
        tap("Coastal Calm")
        host.runUntil("the mini player") { host.compose.onAllNodes(hasContentDescription("Like") and host.drawn).fetchSemanticsNodes().isNotEmpty() }
        // The mini player's own controls: like, pause and next.
        val engine = host.held.engine
        val first = engine.currentSong!!
        fun miniPlayerButton(description: String) = host.compose.onAllNodes(hasContentDescription(description) and host.drawn).onLast().performClick()
        miniPlayerButton("Like")
        assertTrue(engine.isLiked(first))
        host.runUntil("playing") { engine.isPlaying }
        miniPlayerButton("Pause")
        host.runUntil("paused") { !engine.isPlaying }
        miniPlayerButton("Next")
        host.runUntil("the next song") { engine.currentSong != first }
        // The album plays on from the song tapped; the mini player shows the one playing now: a tap on its title,
        // on the left (its middle is near the like button), opens the full player.
        host.compose.onAllNodes(hasText(host.held.engine.currentSong!!.title) and host.drawn).onLast().performTouchInput { click(percentOffset(0.3f, 0.5f)) }
        host.waitForText("Now playing")
        host.pressBack()
        host.runUntil("the full player closed") { !host.shows("Now playing") }
        host.pressBack()
        host.runUntil("the album page closed") { host.shows("Top Albums") }
    }

    @Test
    fun aSongPausedMidwayResumesThereFromContinueListeningAfterARestart() {
        startAtHome()
        tap("Golden Hour")
        host.waitForText("Coastal Calm")
        tap("Coastal Calm")
        val engine = host.held.engine
        host.runUntil("4 s played") { engine.positionMs >= 4000 }
        host.compose.onAllNodes(hasContentDescription("Pause") and host.drawn).onLast().performClick()
        host.runUntil("paused") { !engine.isPlaying }
        val pausedAt = engine.positionMs
        host.restart()
        host.waitForText("Later")
        tap("Later")
        host.waitForText("Continue listening")
        tap("Coastal Calm")
        val resumed = host.held.engine
        host.runUntil("playing again") { resumed.isPlaying && resumed.positionMs > 0 }
        assertTrue("paused at $pausedAt, resumed at ${resumed.positionMs}", resumed.positionMs in pausedAt..pausedAt + 600)
    }

    @Test
    fun profilePopupOpensTheSnapshotAndTheScanner() {
        startAtHome()
        tapAvatar()
        host.waitForText("Snap")
        tap("Snap")
        host.waitForText("Listening snapshot")
        assertFalse(host.shows("Scan"))
        host.pressBack()
        host.runUntil("the snapshot closed") { !host.shows("Listening snapshot") }

        tapAvatar()
        host.waitForText("Scan")
        tap("Scan")
        host.waitForText("Pick from gallery")
        host.compose.onNode(hasContentDescription("Close") and host.drawn).performClick()
        host.runUntil("the scanner closed") { !host.shows("Pick from gallery") }
    }

    @Test
    fun updateDownloadsHidesAndIsPickedUpAfterARestart() {
        OnboardingStore(host.app).markSeen()
        host.launch()
        host.waitForText(updateOffer)
        tap("Update")
        host.waitForText("Downloading Magenta ${UpdatesStub.VERSION_NAME} update…")
        tap("Hide")
        host.runUntil("the progress dialog hidden") { !host.shows("The download keeps running in the background.") }
        assertNotNull(loadPendingUpdateDownload(host.app))

        // The app is closed before the download finishes; the next start takes it up and installs it.
        host.restart()
        host.waitForText(updateOffer)
        DownloadManagerStub.run(host.app)
        host.runUntil("the installer") { loadPendingUpdateDownload(host.app) == null }
        val install = shadowOf(host.app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun aDismissedAnnouncementIsNotShownAgain() {
        // The installed build is the one on offer, so no update comes before the announcement.
        shadowOf(host.app.packageManager).getInternalMutablePackageInfo(host.app.packageName).longVersionCode = UpdatesStub.VERSION_CODE.toLong()
        OnboardingStore(host.app).markSeen()
        host.launch()
        host.waitForText("Country charts are here")
        tap("OK")
        host.restart()
        host.waitForText("Sing along")
        assertFalse(host.shows("Country charts are here"))
    }
}
