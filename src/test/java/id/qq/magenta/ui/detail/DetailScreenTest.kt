/*
 * The detail pages, each shown as the app shows the page on top of its stack, over the engine as EngineHolder
 * builds it and the stub servers: what the pages show, play and open (the page a row opens is
 * the one handed to onDetail; MagentaAppTest opens the mix, release and mood pages from Home and Discover);
 * what a Follow or Save tap keeps, read back through new store instances on the same preferences, as after a
 * restart. DetailAndLibraryTest opens pages from Library through the app.
 */
package id.qq.magenta.ui.detail

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.engine.deezer.DeezerAlbum
import id.qq.magenta.engine.deezer.DeezerArtist
import id.qq.magenta.engine.deezer.DeezerPlaylist
import id.qq.magenta.engine.deezer.DeezerRadio
import id.qq.magenta.engine.loadDeezerAlbum
import id.qq.magenta.engine.loadDeezerArtist
import id.qq.magenta.engine.loadDeezerPlaylist
import id.qq.magenta.engine.loadDeezerRadio
import id.qq.magenta.ui.ScreenRule
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.PlaylistStore
import id.qq.magenta.ui.components.SavedAlbumsStore
import id.qq.magenta.ui.components.SavedPlaylistsStore
import id.qq.magenta.ui.navigation.DetailPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.Catalog

@RunWith(AndroidJUnit4::class)
class DetailScreenTest {
    @get:Rule
    val screen = ScreenRule()
    private val compose get() = screen.compose
    private val page = mutableStateOf<DetailPage?>(null)
    private val opened = mutableListOf<DetailPage>()

    /** Shows [first] with the stores built as MagentaApp builds them; [open] shows another page in its place. */
    private fun show(first: DetailPage) {
        val engine = screen.engine
        val held = screen.held
        val playlists = PlaylistStore(screen.app)
        val followed = FollowedArtistsStore(screen.app)
        val albums = SavedAlbumsStore(screen.app)
        val saved = SavedPlaylistsStore(screen.app)
        page.value = first
        compose.setContent {
            page.value?.let {
                DetailScreen(
                    it, engine, Animal.Cat, onProfileClick = {}, onBack = {}, playlistStore = playlists,
                    downloadStore = held.downloadStore, followedArtistsStore = followed, likedSongsStore = held.likedSongsStore,
                    savedAlbumsStore = albums, savedPlaylistsStore = saved, onDetail = { p -> opened += p },
                )
            }
        }
    }

    private fun open(next: DetailPage) = compose.runOnIdle { page.value = next }
    private fun tap(text: String) = compose.onNodeWithText(text).performClick()
    private fun tapIcon(description: String) = compose.onNodeWithContentDescription(description).performClick()
    private fun scrollTo(text: String) =
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(text))

    @Test
    fun deezerPagesListTheirTracksAndPlayOrShuffleFromTheirControls() {
        val engine = screen.engine
        val album = Catalog.album(201)!!.tracks.map { it.title }
        engine.loadDeezerAlbum(DeezerAlbum(201, "Golden Hour", "Lume & Tide", ""))
        show(DetailPage.DeezerAlbum(201, "Golden Hour", "Lume & Tide", ""))
        screen.waitForText(album.first())
        tapIcon("Play")
        assertEquals(album, engine.queue.map { it.title })
        assertEquals(album.first(), engine.currentSong?.title)
        tapIcon("Shuffle off")
        screen.runUntil("shuffle on") { engine.isShuffle && compose.onAllNodesWithContentDescription("Shuffle on").fetchSemanticsNodes().isNotEmpty() }

        engine.loadDeezerPlaylist(DeezerPlaylist(9003, "Evening Chill", "Lena", 5002, 0, ""))
        open(DetailPage.DeezerPlaylist(9003, "Evening Chill", "Lena", ""))
        screen.waitForText(Catalog.playlist(9003)!!.tracks.first().title)

        // A radio plays in order even with shuffle on, and offers no shuffle.
        val radio = Catalog.radio(305)!!.tracks.map { it.title }
        engine.loadDeezerRadio(DeezerRadio(305, "Chill Radio", "", "", ""))
        open(DetailPage.DeezerRadio(305, "Chill Radio", ""))
        screen.waitForText(radio.first())
        compose.onAllNodesWithContentDescription("Shuffle", substring = true).assertCountEquals(0)
        tapIcon("Play")
        assertEquals(radio, engine.playOrder.map { engine.queue[it].title })

        // An artist page lists the top tracks; "See more" only follows a full page of 20.
        engine.loadDeezerArtist(DeezerArtist(101, "Lume & Tide", ""))
        open(DetailPage.DeezerArtist(101, "Lume & Tide", ""))
        screen.waitForText("Artist · ${Catalog.artist(101)!!.tracks.size} songs")
        assertTrue(screen.shows(Catalog.artist(101)!!.tracks.first().title) && !screen.shows("See more"))
        // A full page of 20 offers "See more", which brings the rest of the artist's songs.
        engine.loadDeezerArtist(DeezerArtist(110, "Sol Rojo", ""))
        open(DetailPage.DeezerArtist(110, "Sol Rojo", ""))
        screen.waitForText("Artist · 20 songs")
        scrollTo("See more")
        tap("See more")
        screen.runUntil("the rest of the songs") { engine.deezerDetailTracks.size == Catalog.artist(110)!!.tracks.size }
        scrollTo("En Vivo 1")
    }

    @Test
    fun theArtistsPageOpensAnArtistWhosePageOpensItsAlbums() {
        // The artists page lists the artists; Kai is credited on no album, so every album is listed.
        show(DetailPage.Artists)
        tap("Kai")
        assertEquals(DetailPage.Artist("a2"), opened.last())
        open(opened.last())
        scrollTo("Night Bloom")
        tap("Night Bloom")
        assertEquals(DetailPage.Album("al2"), opened.last())
    }

    @Test
    fun followAndSaveTapsAreKept() {
        val engine = screen.engine
        show(DetailPage.Artist("a1"))
        tap("Follow")
        engine.loadDeezerArtist(DeezerArtist(101, "Lume & Tide", ""))
        open(DetailPage.DeezerArtist(101, "Lume & Tide", ""))
        tap("Follow")
        // Each Deezer page's tracks land before the next page loads, so none can arrive on a later page.
        screen.waitForText("Artist · ${Catalog.artist(101)!!.tracks.size} songs")
        open(DetailPage.Album("al1"))
        tapIcon("Save album")
        engine.loadDeezerAlbum(DeezerAlbum(205, "Amber", "Harlow", ""))
        open(DetailPage.DeezerAlbum(205, "Amber", "Harlow", ""))
        tapIcon("Save album")
        screen.waitForText(Catalog.album(205)!!.tracks.first().title)
        engine.loadDeezerPlaylist(DeezerPlaylist(9003, "Evening Chill", "Lena", 5002, 0, ""))
        open(DetailPage.DeezerPlaylist(9003, "Evening Chill", "Lena", ""))
        val playlist = Catalog.playlist(9003)!!.tracks
        screen.waitForText(playlist.first().title)
        tapIcon("Save playlist")

        val followed = FollowedArtistsStore(screen.app)
        assertEquals(setOf("a1", "dz:101"), followed.followedIds)
        assertEquals(listOf(101L), followed.followedDeezerArtists.map { it.id })
        val albums = SavedAlbumsStore(screen.app)
        assertEquals(setOf("al1"), albums.savedIds)
        assertEquals(listOf(205L), albums.savedDeezerAlbums.map { it.id })
        assertEquals(listOf(9003L to playlist.size), SavedPlaylistsStore(screen.app).savedPlaylists.map { it.id to it.trackCount })
    }
}
