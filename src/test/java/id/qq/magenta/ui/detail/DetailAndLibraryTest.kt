/*
 * The detail pages and the Library tab as the app joins them (Library at the bottom of a page stack, each
 * tapped page pushed, Back pops), over the engine as EngineHolder builds it and the stub servers. J15, J16
 * and J20 check what the pages show and play; J17, J18, J19 and J26 what a tap keeps, read back through new
 * store instances on the same preferences, as after a restart.
 */
package id.qq.magenta.ui.detail

import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.data.MockData
import id.qq.magenta.engine.deezer.DeezerAlbum
import id.qq.magenta.engine.deezer.DeezerArtist
import id.qq.magenta.engine.deezer.DeezerPlaylist
import id.qq.magenta.engine.deezer.DeezerRadio
import id.qq.magenta.engine.download.DownloadEntry
import id.qq.magenta.engine.loadDeezerAlbum
import id.qq.magenta.engine.loadDeezerArtist
import id.qq.magenta.engine.loadDeezerPlaylist
import id.qq.magenta.engine.loadDeezerRadio
import id.qq.magenta.engine.loadMoodPage
import id.qq.magenta.engine.yt.ExploreMood
import id.qq.magenta.ui.ScreenRule
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.LikedSongsStoreToggleKt
import id.qq.magenta.ui.components.PlaylistStore
import id.qq.magenta.ui.components.SavedAlbumsStore
import id.qq.magenta.ui.components.SavedPlaylistsStore
import id.qq.magenta.ui.components.addRecord
import id.qq.magenta.ui.components.songsFor
import id.qq.magenta.ui.library.LibraryScreen
import id.qq.magenta.ui.navigation.DetailPage
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.Catalog

@RunWith(AndroidJUnit4::class)
class DetailAndLibraryTest {
    @get:Rule
    val screen = ScreenRule()
    private val compose get() = screen.compose
    private val stack = mutableStateListOf<DetailPage>()

    /** Shows the Library with [pages] pushed on it, with the stores built as MagentaApp builds them. */
    private fun show(vararg pages: DetailPage) {
        val engine = screen.engine
        val held = screen.held
        val playlists = PlaylistStore(screen.app)
        val followed = FollowedArtistsStore(screen.app)
        val albums = SavedAlbumsStore(screen.app)
        val saved = SavedPlaylistsStore(screen.app)
        stack += pages
        compose.setContent {
            val page = stack.lastOrNull()
            if (page == null) LibraryScreen(
                engine, Animal.Cat, onProfileClick = {}, onDetail = { stack += it }, playlistStore = playlists,
                downloadStore = held.downloadStore, followedArtistsStore = followed, savedAlbumsStore = albums,
                savedPlaylistsStore = saved, likedSongsStore = held.likedSongsStore,
            ) else DetailScreen(
                page, engine, Animal.Cat, onProfileClick = {}, onBack = { stack.removeAt(stack.lastIndex) },
                playlistStore = playlists, downloadStore = held.downloadStore, followedArtistsStore = followed,
                likedSongsStore = held.likedSongsStore, savedAlbumsStore = albums, savedPlaylistsStore = saved,
                onDetail = { stack += it },
            )
        }
    }

    private fun open(page: DetailPage) = compose.runOnIdle { stack += page }
    private fun tap(text: String) = compose.onNodeWithText(text).performClick()
    private fun tapIcon(description: String) = compose.onNodeWithContentDescription(description).performClick()
    private fun scrollTo(text: String) =
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(text))

    @Test
    fun deezerPagesListTheirTracksAndPlayOrShuffleFromTheirControls() {
        show()
        val engine = screen.engine
        val album = Catalog.album(201)!!.tracks.map { it.title }
        engine.loadDeezerAlbum(DeezerAlbum(201, "Golden Hour", "Lume & Tide", ""))
        open(DetailPage.DeezerAlbum(201, "Golden Hour", "Lume & Tide", ""))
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
    fun mockPagesMoodPageAndArtistsListOpenWhatTheyList() {
        show(DetailPage.Mix("m1"))
        screen.waitForText("14 track · 52 min")
        tapIcon("Back")
        open(DetailPage.Release("n3"))
        screen.waitForText("Album · 2024")
        tapIcon("Back")
        // The artists page lists the artists; Kai is credited on no album, so every album is listed.
        open(DetailPage.Artists)
        tap("Kai")
        scrollTo("Night Bloom")
        tap("Night Bloom")
        assertEquals(DetailPage.Album("al2"), compose.runOnIdle { stack.last() })

        // A mood page lists the mood's playlists; one opens as a remote playlist page.
        screen.engine.loadMoodPage(ExploreMood("Chill", "FEmusic_moods_and_genres_category", "mgMoodChill"))
        open(DetailPage.MoodBrowse("FEmusic_moods_and_genres_category", "mgMoodChill", "Chill"))
        screen.waitForText("Evening Chill")
        tap("Evening Chill")
        screen.waitForText(Catalog.playlist(9003)!!.tracks.first().title)
        assertEquals(DetailPage.Album("yt:VLPLmg9003"), compose.runOnIdle { stack.last() })
    }

    @Test
    fun followedArtistsAreKeptAndListedInLibrary() {
        show(DetailPage.Artist("a1"))
        tap("Follow")
        screen.engine.loadDeezerArtist(DeezerArtist(101, "Lume & Tide", ""))
        open(DetailPage.DeezerArtist(101, "Lume & Tide", ""))
        tap("Follow")
        compose.runOnIdle { stack.clear() }
        scrollTo("Lume & Tide")
        tap("Luna")
        screen.waitForText("Followed")
        tapIcon("Back")
        scrollTo("Lume & Tide")
        tap("Lume & Tide")
        screen.waitForText("Artist · ${Catalog.artist(101)!!.tracks.size} songs")
        tap("Followed")
        val again = FollowedArtistsStore(screen.app)
        assertEquals(setOf("a1"), again.followedIds)
        assertTrue(again.followedDeezerArtists.isEmpty())
    }

    @Test
    fun savedAlbumsEpsAndDeezerItemsAreKeptAndOpenFromLibrary() {
        val engine = screen.engine
        show(DetailPage.Album("al1"))
        tapIcon("Save album")
        open(DetailPage.Release("n1"))
        tapIcon("Save EP")
        engine.loadDeezerAlbum(DeezerAlbum(205, "Amber", "Harlow", ""))
        open(DetailPage.DeezerAlbum(205, "Amber", "Harlow", ""))
        tapIcon("Save album")
        // The album's tracks land before the playlist loads, so they can't arrive on its page.
        screen.waitForText(Catalog.album(205)!!.tracks.first().title)
        engine.loadDeezerPlaylist(DeezerPlaylist(9003, "Evening Chill", "Lena", 5002, 0, ""))
        open(DetailPage.DeezerPlaylist(9003, "Evening Chill", "Lena", ""))
        val playlist = Catalog.playlist(9003)!!.tracks
        screen.waitForText(playlist.first().title)
        tapIcon("Save playlist")
        compose.runOnIdle { stack.clear() }

        tap("Deezer · ${playlist.size} songs")
        screen.waitForText(playlist.first().title)
        tapIcon("Back")
        scrollTo("Blue Hour")
        tap("Golden Hour")
        assertEquals(DetailPage.Album("al1"), compose.runOnIdle { stack.last() })
        tapIcon("Back")
        scrollTo("Amber")
        tap("Amber")
        screen.waitForText(Catalog.album(205)!!.tracks.first().title)
        tapIcon("Saved")

        val albums = SavedAlbumsStore(screen.app)
        assertEquals(setOf("al1") to setOf("n1"), albums.savedIds to albums.savedEpIds)
        assertTrue(albums.savedDeezerAlbums.isEmpty())
        assertEquals(listOf(9003L to playlist.size), SavedPlaylistsStore(screen.app).savedPlaylists.map { it.id to it.trackCount })
    }

    @Test
    fun filtersAndAUserPlaylistCreatedFilledFromLikedSongsAndDeleted() {
        val blueHour = MockData.INSTANCE.topTracks[0]
        screen.engine
        LikedSongsStoreToggleKt.toggle(screen.held.likedSongsStore, blueHour)
        show()
        compose.onAllNodesWithText("Artists").onFirst().performClick()
        assertTrue(screen.shows("No artists followed yet — tap Follow on an artist page.") && !screen.shows("Your playlists"))
        tap("Playlists")
        assertTrue(screen.shows("Your playlists") && !screen.shows("Liked Songs"))

        tapIcon("Create playlist")
        compose.onNode(hasSetTextAction()).performTextReplacement("  Road Trip ")
        tap("Create")
        tap("Road Trip")
        tap("0 added")
        tap(blueHour.title)
        compose.onNodeWithContentDescription("Added").assertExists()
        tap("Done")
        screen.waitForText("1 added")
        val kept = PlaylistStore(screen.app)
        assertEquals(listOf(blueHour), kept.userPlaylists.map { kept.songsFor(it.id, listOf(blueHour)) }.single())

        tapIcon("Delete playlist")
        tap("Delete")
        screen.waitForText("No playlists yet — tap + to create one.")
        assertTrue(PlaylistStore(screen.app).userPlaylists.isEmpty())
    }

    @Test
    fun likedSongsPageListsTheLikedSongs() {
        val liked = MockData.INSTANCE.topTracks.take(2)
        screen.engine
        liked.forEach { LikedSongsStoreToggleKt.toggle(screen.held.likedSongsStore, it) }
        show()
        tap("2 songs")
        liked.forEach { screen.waitForText(it.title) }
        screen.waitForText("Liked Songs")
    }

    @Test
    fun downloadsPageListsASongTheServiceSaved() {
        show()
        val file = File(screen.app.filesDir, "Coastal Calm.m4a").apply { writeText("audio") }
        // DownloadService records into a store of its own.
        DownloadStore(screen.app).addRecord(DownloadEntry("mgTrack2011", "Coastal Calm", "Lume & Tide", Uri.fromFile(file).toString(), 5, "High", "3:24"))
        scrollTo("Downloads")
        compose.onAllNodesWithText("Downloads")[1].performClick()
        screen.waitForText("Coastal Calm")
        screen.waitForText("1 songs offline")
    }
}
