/*
 * The Home tab as a user meets it, with the replacement Deezer, YouTube Music and media servers: the chart
 * rows open their album and playlist pages, the continue-listening card resumes the last song where it
 * stopped, and a listening history gives the personalised shelves.
 */
package id.qq.magenta.ui.home

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.data.Song
import id.qq.magenta.ui.ScreenRule
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.LastPlayedStore
import id.qq.magenta.ui.components.LastPlayedStoreSaveKt
import id.qq.magenta.ui.components.ListenEvent
import id.qq.magenta.ui.components.ListeningHistoryStore
import id.qq.magenta.ui.components.ListeningHistoryStoreRecordKt
import id.qq.magenta.ui.navigation.DetailPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Each test composes HomeScreen on its own and records in opened the pages its taps hand to
 * onDetail. Nothing actually opens those pages.
 */
@RunWith(AndroidJUnit4::class)
class HomeScreenTest {
    @get:Rule
    val screen = ScreenRule()
    private val opened = mutableListOf<DetailPage>()

    private fun showHome() {
        val engine = screen.engine
        screen.compose.setContent { HomeScreen(engine, Animal.Cat, onProfileClick = {}, onDetail = { opened += it }) }
    }

    private fun tap(text: String) = screen.compose.onAllNodesWithText(text).onFirst().performClick()

    @Test
    fun chartRowsOpenTheirAlbumAndPlaylistPages() {
        showHome()
        screen.waitForText("Top Albums")
        // Waits for the album row itself, not just its heading.
        screen.waitForText("Golden Hour")
        tap("Golden Hour")
        val album = opened.last() as DetailPage.DeezerAlbum
        // Id, title and artist are compared as one list, so a mismatch shows all three at once.
        assertEquals(listOf<Any>(201L, "Golden Hour", "Lume & Tide"), listOf(album.id, album.title, album.artist))
        // onDetail only records here, so the four stub tracks loaded into the engine come from
        // Home's own tap.
        screen.runUntil("album tracks") { screen.engine.deezerDetailTracks.size == 4 }
        assertEquals("Coastal Calm", screen.engine.deezerDetailTracks.first().title)

        screen.waitForText("Editorial Selection")
        // The editorial row shows the newest albums first.
        screen.waitForText("Hujan")
        tap("Hujan")
        assertEquals(216L, (opened.last() as DetailPage.DeezerAlbum).id)

        screen.runUntil("hits playlists") { screen.engine.hitsPlaylists.isNotEmpty() }
        // Scrolls the first scrollable node until Pop Hits is reached, so a shelf below the
        // visible area can be tapped.
        screen.compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Pop Hits"))
        tap("Pop Hits")
        val playlist = opened.last() as DetailPage.DeezerPlaylist
        assertEquals(listOf<Any>(13845427201L, "Pop Hits", "Charts Editor"), listOf(playlist.id, playlist.title, playlist.owner))
    }

    @Test
    fun continueListeningResumesTheLastSongAtItsSavedPosition() {
        val song = Song("dz:2011", "Coastal Calm", "Lume & Tide", "3:24", 0)
        // Stores Coastal Calm as the last-played song with a saved position of 2000 ms.
        LastPlayedStoreSaveKt.save(LastPlayedStore(screen.app), song, 2000)
        showHome()
        screen.waitForText("Continue listening")
        tap("Coastal Calm")
        // A position above 0 means the engine has reported one from the resumed playback.
        screen.runUntil("playback") { screen.engine.isPlaying && screen.engine.positionMs > 0 }
        assertEquals(song, screen.engine.currentSong)
        // The first position reported is the saved one, not the song's start.
        assertTrue("position ${screen.engine.positionMs}", screen.engine.positionMs in 2000..2600)
    }

    @Test
    fun listeningHistoryGivesThePersonalisedShelves() {
        val history = ListeningHistoryStore(screen.app)
        val now = System.currentTimeMillis()
        // Records three plays of the same Luna track, at now, 10 minutes ago and 20 minutes ago
        // (it × 600,000 ms).
        repeat(3) {
            ListeningHistoryStoreRecordKt.record(history, ListenEvent("dz:2071", "Night Garden", "Luna", "Night Garden", "", now - it * 600_000L, 172, true))
        }
        showHome()
        // Both shelves are named after the artist of the recorded plays.
        screen.waitForText("Similar to Luna")
        screen.waitForText("Songs like Luna")
        // single() also requires exactly one personalised section.
        assertTrue(screen.engine.personalisedSections.single().songs.isNotEmpty())
        // Luna's closest related artist: same genre and language, most fans.
        tap("Lume & Tide")
        val artist = opened.last() as DetailPage.DeezerArtist
        // The artist tapped on the shelf must be Lume & Tide, Deezer id 101.
        assertEquals(listOf<Any>(101L, "Lume & Tide"), listOf(artist.id, artist.name))
    }
}
