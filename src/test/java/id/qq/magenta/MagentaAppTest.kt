/*
 * The app as the host starts it (AppHost: MainActivity from the manifest, the replacement servers answering):
 * a first start goes through onboarding to Home and the update offer; the navbar's tabs, a detail page,
 * the mini and full player; the profile popup and what it opens; the update download with
 * its progress dialog, picked up again after a restart; a dismissed announcement stays dismissed;
 * the profile's Artists page, a dark theme on the system bars, and covers cached again after Clear cache;
 * Discover's moods, and its chart artists by the settings' chart country, handed to Search; Home's
 * mixes and releases, a saved EP opened again from Library; a song paused midway resumes there from
 * Continue listening after a restart.
 */
package id.qq.magenta

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.percentOffset
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.core.view.WindowInsetsControllerCompat
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.engine.isLiked
import id.qq.magenta.engine.update.loadPendingUpdateDownload
import id.qq.magenta.engine.yt.ChartsStore
import id.qq.magenta.engine.yt.ChartsStoreLoadKworbNamesKt
import id.qq.magenta.ui.components.OnboardingStore
import id.qq.magenta.ui.components.SettingsStore
import id.qq.magenta.ui.components.ThemeStore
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
import java.io.File
import stubs.Catalog
import stubs.DownloadManagerStub
import stubs.UpdatesStub

@RunWith(AndroidJUnit4::class)
class MagentaAppTest {
    @get:Rule
    val host = AppHost()

    private val updateOffer = "Magenta ${UpdatesStub.VERSION_NAME} is available"

    private fun tapIcon(description: String) = host.compose.onNode(hasContentDescription(description) and host.drawn).performClick()

    private fun scrollTo(text: String) = host.compose.onAllNodes(hasScrollToNodeAction() and host.drawn).onFirst().performScrollToNode(hasText(text))

    private fun tapAvatar() = host.compose.onAllNodes(isRoot())[0].performTouchInput { click(Offset(width - 48.dp.toPx(), 30.dp.toPx())) }

    @Test
    fun firstStartShowsOnboardingThenHomeAndTheUpdateOffer() {
        host.launch()
        host.waitForText("Welcome to Magenta")
        host.tap("Get started")
        host.waitForText("Golden Hour")
        assertTrue(host.shows("Top Albums"))
        // The checks run once onboarding is finished; an update on offer is shown and the announcement is not.
        host.waitForText(updateOffer)
        host.tap("Later")
        assertFalse(host.shows(updateOffer))
        assertFalse(host.shows("Country charts are here"))

        host.restart()
        host.waitForText("Golden Hour")
        assertFalse(host.shows("Welcome to Magenta"))
    }

    @Test
    fun navbarTabsDetailPageAndPlayers() {
        host.startAtHome()
        host.tap("Discover")
        host.waitForText("Charts by Country")
        assertFalse(host.shows("Top Albums"))
        host.tap("Library")
        host.waitForText("Your playlists")
        host.tap("Search")
        host.waitForText("Browse categories")
        host.compose.onNode(hasSetTextAction() and host.drawn).performTextInput("pop")
        host.runUntil("search results") { host.held.engine.deezerSearchTracks.size > 10 }
        host.compose.onAllNodes(hasScrollToIndexAction() and host.drawn).onFirst().performScrollToIndex(12)
        assertFalse(host.shows("Magenta"))
        // Search again while on Search: its list goes back to the top.
        host.tap("Search")
        host.waitForText("Magenta")

        host.tap("Home")
        host.tap("Golden Hour")
        host.waitForText("Coastal Calm")
        host.tap("Coastal Calm")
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
        host.startAtHome()
        host.waitForText("Golden Hour")
        host.tap("Golden Hour")
        host.waitForText("Coastal Calm")
        host.tap("Coastal Calm")
        val engine = host.held.engine
        host.runUntil("4 s played") { engine.positionMs >= 4000 }
        host.compose.onAllNodes(hasContentDescription("Pause") and host.drawn).onLast().performClick()
        host.runUntil("paused") { !engine.isPlaying }
        val pausedAt = engine.positionMs
        host.restart()
        host.waitForText("Later")
        host.tap("Later")
        host.waitForText("Continue listening")
        host.tap("Coastal Calm")
        val resumed = host.held.engine
        host.runUntil("playing again") { resumed.isPlaying && resumed.positionMs > 0 }
        assertTrue("paused at $pausedAt, resumed at ${resumed.positionMs}", resumed.positionMs in pausedAt..pausedAt + 600)
    }

    @Test
    fun profilePopupOpensTheSnapshotAndTheScanner() {
        host.startAtHome()
        tapAvatar()
        host.waitForText("Snap")
        host.tap("Snap")
        host.waitForText("Listening snapshot")
        assertFalse(host.shows("Scan"))
        host.pressBack()
        host.runUntil("the snapshot closed") { !host.shows("Listening snapshot") }

        tapAvatar()
        host.waitForText("Scan")
        host.tap("Scan")
        host.waitForText("Pick from gallery")
        host.compose.onNode(hasContentDescription("Close") and host.drawn).performClick()
        host.runUntil("the scanner closed") { !host.shows("Pick from gallery") }
    }

    @Test
    fun updateDownloadsHidesAndIsPickedUpAfterARestart() {
        OnboardingStore(host.app).markSeen()
        host.launch()
        host.waitForText(updateOffer)
        host.tap("Update")
        host.waitForText("Downloading Magenta ${UpdatesStub.VERSION_NAME} update…")
        host.tap("Hide")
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
        host.tap("OK")
        host.restart()
        host.waitForText("Sing along")
        assertFalse(host.shows("Country charts are here"))
    }

    @Test
    fun profileArtistsPageThemeAndClearCache() {
        host.startAtHome()
        tapAvatar()
        host.compose.onNode(hasText("Artists") and hasText("0") and host.drawn).performClick()
        host.waitForText("3 artists")
        assertFalse(host.shows("No songs yet"))
        host.pressBack()

        // Dark theme: the bars' icons turn light as soon as the popup closes.
        tapAvatar()
        tapIcon("Show settings")
        host.tap("Theme")
        host.tap("Dark")
        host.runUntil("the theme dialog closed") { !host.shows("Light") }
        host.pressBack()
        host.runUntil("the popup closed") { !host.shows("Theme") }
        host.scenario!!.onActivity { assertFalse(WindowInsetsControllerCompat(it.window, it.window.decorView).isAppearanceLightStatusBars) }
        assertTrue(ThemeStore(host.app).isDark)

        // Covers shown after Clear cache are kept on disk again.
        tapAvatar()
        tapIcon("Show settings")
        host.compose.onAllNodes(hasText("Storage") and hasClickAction() and host.drawn).onLast().performScrollTo().performClick()
        host.tap("Clear cache")
        host.waitForText("Cache cleared")
        host.pressBack()
        host.runUntil("the storage dialog closed") { !host.shows("Cache cleared") }
        host.pressBack()
        host.runUntil("the popup closed") { !host.shows("Theme") }
        host.tap("Discover")
        host.runUntil("a cover on disk") { File(host.app.cacheDir, "covers").list().orEmpty().isNotEmpty() }
    }

    @Test
    fun discoverOpensAMoodPageAndAPlaylistFromIt() {
        host.startAtHome()
        host.tap("Discover")
        host.waitForText("Charts by Country")
        host.runUntil("the moods") { host.held.engine.exploreMoods.isNotEmpty() }
        // The last row stops at the list's end, under the navbar: it is scrolled up from there.
        scrollTo("Chill").performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 200f) }
        host.tap("Chill")
        host.waitForText("Chill Vibes")
        host.tap("Chill Vibes")
        host.waitForText(Catalog.playlist(15977031463)!!.tracks.first().title)
    }

    @Test
    fun theChartCountryChosenInSettingsGivesDiscoversChartArtistsAndOneOpensSearch() {
        host.startAtHome()
        tapAvatar()
        tapIcon("Show settings")
        fun row(title: String) = host.compose.onNode(hasText(title) and hasClickAction() and !hasScrollAction() and host.drawn).performScrollTo().performClick()
        row("Chart language")
        host.tap("English")
        row("Chart country")
        host.tap("Japan")
        assertEquals("jp" to "english", SettingsStore(host.app).let { it.chartCountry to it.chartLangFilter })
        // Japan's weekly chart artists are fetched and kept under its key; Discover lists them, Kai first.
        host.runUntil("Japan's weekly artists") {
            ChartsStoreLoadKworbNamesKt.loadKworbNames(ChartsStore(host.app), "kworb_weekly:jp") == listOf("Kai", "Sakura Drive", "Mira Lune", "Quiet Waves")
        }
        host.pressBack()
        host.tap("Discover")
        host.waitForText("Charts by Country")
        scrollTo("Weekly Top Artists")
        host.compose.onAllNodes(hasText("Kai") and host.drawn).onFirst().performClick()
        // The Search tab opens on Kai's songs.
        host.runUntil("Kai's songs") { host.held.engine.deezerSearchTracks.isNotEmpty() }
        host.compose.onNode(hasSetTextAction() and host.drawn).assertTextEquals("Kai")
        assertEquals(setOf("Kai"), host.held.engine.deezerSearchTracks.map { it.artist }.toSet())
    }

    @Test
    fun homeOpensAMixAndAReleaseWhoseSavedEpOpensFromLibrary() {
        host.startAtHome()
        scrollTo("Rainy Day Mix")
        host.tap("Rainy Day Mix")
        host.waitForText("14 track · 52 min")
        host.pressBack()
        scrollTo("Blue Hour")
        host.tap("Blue Hour")
        tapIcon("Save EP")
        host.pressBack()
        host.tap("Library")
        scrollTo("Blue Hour")
        host.tap("Blue Hour")
        host.runUntil("the saved EP's page") { host.compose.onAllNodes(hasContentDescription("Saved") and host.drawn).fetchSemanticsNodes().isNotEmpty() }
    }
}
