/*
 * The Discover tab as a user meets it, with the replacement Deezer, YouTube Music and media servers: the
 * country and genre chips switch their charts and a chart track plays, radios, trending artists and the
 * editorial shelves open their pages, and a failed explore load offers a retry instead of spinning.
 */
package id.qq.magenta.ui.discover

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.ui.ScreenRule
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.navigation.DetailPage
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Each test composes DiscoverScreen on its own. Pages handed to onDetail are only recorded in
 * opened, so the tests check which page a tap asks for without any page being shown.
 */
@RunWith(AndroidJUnit4::class)
class DiscoverScreenTest {
    @get:Rule
    val screen = ScreenRule()
    private val opened = mutableListOf<DetailPage>()

    /**
     * The settings store comes from screen.held, while the followed-artists store is built fresh
     * on each call.
     */
    private fun showDiscover() {
        val engine = screen.engine
        val settings = screen.held.settingsStore
        val followed = FollowedArtistsStore(screen.app)
        screen.compose.setContent {
            DiscoverScreen(
                engine, Animal.Cat, onProfileClick = {}, onDetail = { opened += it },
                followedArtistsStore = followed, settingsStore = settings, onSearchArtist = {}, isActive = true,
            )
        }
    }

    private fun tap(text: String) = screen.compose.onAllNodesWithText(text).onFirst().performClick()

    private fun scrollTo(text: String) =
        screen.compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text))

    @Test
    fun countryAndGenreChipsSwitchTheChartsAndATrackPlays() {
        showDiscover()
        screen.waitForText("Charts by Country")
        // Waits for both first chart loads, six tracks each from the stubs, before any chip is
        // tapped.
        screen.runUntil("charts") { screen.engine.countryTracks.size == 6 && screen.engine.genreTopTracks.size == 6 }
        tap("Japan")
        // Japan's chart: Kai and Sakura Drive lead it.
        screen.waitForText("Starlight")
        tap("Starlight")
        screen.runUntil("playback") { screen.engine.isPlaying }
        // The tapped chart row becomes the engine's current song.
        assertEquals("Starlight", screen.engine.currentSong?.title)

        scrollTo("Best of per Genre")
        tap("Rock")
        screen.waitForText("Paper Planes")
        // Besides Rock's chart showing, the engine's selected genre id is now 152.
        assertEquals(152, screen.engine.deezerGenreId)
    }

    @Test
    fun radiosArtistsAndShelvesOpenTheirPages() {
        showDiscover()
        screen.runUntil("radios") { screen.engine.deezerRadios.isNotEmpty() && screen.engine.editorialPlaylists.isNotEmpty() }
        scrollTo("Hip-Hop Radio")
        tap("Hip-Hop Radio")
        // Hip-Hop Radio is the second entry of deezerRadios: the recorded page carries id 302 and
        // both cover URLs from that entry.
        assertEquals(DetailPage.DeezerRadio(302, "Hip-Hop Radio", screen.engine.deezerRadios[1].coverUrl, screen.engine.deezerRadios[1].coverBigUrl), opened.last())
        // Here onDetail only records the page, so the radio's tracks that land in
        // deezerDetailTracks were loaded by Discover's own tap.
        screen.runUntil("radio tracks") { screen.engine.deezerDetailTracks.isNotEmpty() }
        assertEquals("Golden Coast", screen.engine.deezerDetailTracks.first().title)

        scrollTo("Trending Artists")
        tap("Lume & Tide")
        // The cast fails the test if the tap asked for any page other than a Deezer artist.
        assertEquals(101L, (opened.last() as DetailPage.DeezerArtist).id)

        // The first editorial shelf ("All") holds the newest albums.
        scrollTo("Hujan")
        tap("Hujan")
        assertEquals(216L, (opened.last() as DetailPage.DeezerAlbum).id)
    }

    @Test
    fun aFailedExploreLoadOffersRetry() {
        // Lets the engine's own loads finish against the working stub first, so the explore load
        // started below is the one that meets the dead address.
        screen.runUntil("home charts") { screen.engine.homeTopAlbums.isNotEmpty() }
        // Kept so that the finally block can point the engine back at the stub.
        val base = System.getProperty("magenta.deezer.base")
        try {
            // A free port, closed again: nothing answers there.
            val closed = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
            System.setProperty("magenta.deezer.base", "http://127.0.0.1:$closed/")
            showDiscover()
            screen.waitForText("Retry")
        } finally {
            // Runs before Retry is tapped, and also when the wait fails, so the retry and later
            // tests reach the stub again.
            System.setProperty("magenta.deezer.base", base)
        }
        tap("Retry")
        // The retry uses the restored base and fills the country chart.
        screen.runUntil("charts") { screen.engine.countryTracks.isNotEmpty() }
        screen.waitForText("Satellite")
    }
}
