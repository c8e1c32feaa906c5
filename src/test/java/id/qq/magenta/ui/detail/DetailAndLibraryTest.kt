/*
 * The Library tab and the pages it opens as the app joins them (AppHost: MainActivity from the manifest, MagentaApp's
 * page stack over the tabs: a tap in Library pushes a page, the page's Back pops it), over the stub servers:
 * followed and saved items are listed in Library and open from there, and their page's button drops them; the
 * filters and a user playlist; the Liked Songs page; the Downloads page. What was kept before the start is
 * put in the stores; what a tap keeps is read back through new store instances, as after a restart.
 */
package id.qq.magenta.ui.detail

import android.net.Uri
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.AppHost
import id.qq.magenta.data.MockData
import id.qq.magenta.engine.download.DownloadEntry
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.FollowedDeezerArtist
import id.qq.magenta.ui.components.LikedSongsStore
import id.qq.magenta.ui.components.LikedSongsStoreToggleKt
import id.qq.magenta.ui.components.PlaylistStore
import id.qq.magenta.ui.components.SavedAlbumsStore
import id.qq.magenta.ui.components.SavedDeezerAlbum
import id.qq.magenta.ui.components.SavedDeezerPlaylist
import id.qq.magenta.ui.components.SavedPlaylistsStore
import id.qq.magenta.ui.components.addRecord
import id.qq.magenta.ui.components.songsFor
import id.qq.magenta.ui.components.toggleDeezerAlbumSave
import id.qq.magenta.ui.components.toggleFollow
import id.qq.magenta.ui.components.toggleFollowDeezer
import id.qq.magenta.ui.components.toggleSave
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.Catalog

/**
 * Each test gets its own AppHost rule, because JUnit builds a new instance of the class for every
 * test, so stores written at the start of a test are already in place when the app starts at Home.
 */
@RunWith(AndroidJUnit4::class)
class DetailAndLibraryTest {
    @get:Rule
    val host = AppHost()
    private val compose get() = host.compose

    /**
     * "Your playlists" is shown by Library before any filter is picked, so waiting for it confirms
     * that the tab has drawn.
     */
    private fun openLibrary() {
        host.startAtHome()
        host.tap("Library")
        host.waitForText("Your playlists")
    }

    private fun icon(description: String) = compose.onAllNodes(hasContentDescription(description) and host.drawn)
    /**
     * When several drawn nodes carry the description, the last one in the tree is clicked.
     */
    private fun tapIcon(description: String) = icon(description).onLast().performClick()
    /**
     * Polls until at least one drawn node carries the description, and uses the quoted description
     * as the name of the wait.
     */
    private fun waitForIcon(description: String) = host.runUntil("\"$description\"") { icon(description).fetchSemanticsNodes().isNotEmpty() }

    /** Waits until Library shows with no page over it. */
    private fun waitForLibrary() = host.runUntil("Library") { icon("Back").fetchSemanticsNodes().isEmpty() }

    /**
     * Waiting until every Back icon is gone keeps the next tap from landing on the page that is
     * still being popped.
     */
    private fun back() {
        tapIcon("Back")
        waitForLibrary()
    }

    /**
     * Scrolls the first drawn index-scrollable node until a node with the text is reached, so rows
     * past the visible area can be tapped.
     */
    private fun scrollTo(text: String) =
        compose.onAllNodes(hasScrollToIndexAction() and host.drawn).onFirst().performScrollToNode(hasText(text))

    @Test
    fun followedAndSavedItemsOpenFromLibraryAndTheirPagesDropThem() {
        FollowedArtistsStore(host.app).apply { toggleFollow("a1"); toggleFollowDeezer(FollowedDeezerArtist(101, "Lume & Tide", "")) }
        SavedAlbumsStore(host.app).apply { toggleSave("al1"); toggleDeezerAlbumSave(SavedDeezerAlbum(205, "Amber", "Harlow", "")) }
        val playlist = Catalog.playlist(9003)!!.tracks
        // The saved playlist's track count is set to the stub catalog's count for playlist 9003,
        // and Library's row is built from that count.
        SavedPlaylistsStore(host.app).toggleSave(SavedDeezerPlaylist(9003, "Evening Chill", "Lena", "", trackCount = playlist.size))
        openLibrary()

        // The playlist row is found by its subtitle: with N catalog tracks it reads "Deezer · N
        // songs".
        host.tap("Deezer · ${playlist.size} songs")
        host.waitForText(playlist.first().title)
        back()
        scrollTo("Golden Hour")
        host.tap("Golden Hour")
        // The Golden Hour page passes this wait only if it shows the album as already saved.
        waitForIcon("Saved")
        back()
        scrollTo("Amber")
        host.tap("Amber")
        host.waitForText(Catalog.album(205)!!.tracks.first().title)
        // Tapping Saved on the Deezer album page unsaves album 205, which the store check at the
        // end confirms.
        tapIcon("Saved")
        back()
        scrollTo("Luna")
        host.tap("Luna")
        host.waitForText("Followed")
        back()
        scrollTo("Lume & Tide")
        host.tap("Lume & Tide")
        // Waiting for the song count lets the artist page finish loading before Followed is
        // tapped.
        host.waitForText("Artist · ${Catalog.artist(101)!!.tracks.size} songs")
        host.tap("Followed")

        assertTrue(SavedAlbumsStore(host.app).savedDeezerAlbums.isEmpty())
        // DetailScreenTest shows a Deezer follow stored as "dz:101" next to "a1", so this exact
        // set proves the Deezer follow was dropped while the local one stayed.
        assertEquals(setOf("a1"), FollowedArtistsStore(host.app).followedIds)
    }

    @Test
    fun filtersAndAUserPlaylistCreatedFilledFromLikedSongsAndDeleted() {
        // The first mock top track is liked before the app starts, and its title is tapped in the
        // song picker below.
        val blueHour = MockData.INSTANCE.topTracks[0]
        LikedSongsStoreToggleKt.toggle(LikedSongsStore(host.app), blueHour)
        openLibrary()
        compose.onAllNodes(hasText("Artists") and host.drawn).onFirst().performClick()
        // With no artist followed, the artists filter shows only its empty message and hides the
        // playlists heading.
        assertTrue(host.shows("No artists followed yet — tap Follow on an artist page.") && !host.shows("Your playlists"))
        host.tap("Playlists")
        // Under the Playlists filter the heading comes back, but the Liked Songs row is not listed
        // even though a song is liked.
        assertTrue(host.shows("Your playlists") && !host.shows("Liked Songs"))

        tapIcon("Create playlist")
        // The name is typed with spaces around it, and the tap on "Road Trip" below finds the
        // playlist only if those spaces were trimmed.
        compose.onNode(hasSetTextAction() and host.drawn).performTextReplacement("  Road Trip ")
        host.tap("Create")
        host.tap("Road Trip")
        // A new playlist shows "0 added". Tapping that text opens the picker of songs to add.
        host.tap("0 added")
        host.tap(blueHour.title)
        waitForIcon("Added")
        host.tap("Done")
        host.waitForText("1 added")
        val kept = PlaylistStore(host.app)
        // single() also requires exactly one user playlist. songsFor resolves that playlist's
        // stored songs against the given list and must return just the liked song.
        assertEquals(listOf(blueHour), kept.userPlaylists.map { kept.songsFor(it.id, listOf(blueHour)) }.single())

        tapIcon("Delete playlist")
        // Confirms the delete. The page closes back to Library, leaving no Back icon.
        host.tap("Delete")
        waitForLibrary()
        host.waitForText("No playlists yet — tap + to create one.")
        assertTrue(PlaylistStore(host.app).userPlaylists.isEmpty())
    }

    @Test
    fun likedSongsAndDownloadsPagesOpenFromLibrary() {
        // Two liked songs make the Liked Songs row read "2 songs", the text tapped below.
        val liked = MockData.INSTANCE.topTracks.take(2)
        LikedSongsStore(host.app).let { store -> liked.forEach { LikedSongsStoreToggleKt.toggle(store, it) } }
        openLibrary()
        host.tap("2 songs")
        liked.forEach { host.waitForText(it.title) }
        back()

        // DownloadService records into a store of its own.
        val file = File(host.app.filesDir, "Coastal Calm.m4a").apply { writeText("audio") }
        // The record points through a file URI at the real file written just above.
        DownloadStore(host.app).addRecord(DownloadEntry("mgTrack2011", "Coastal Calm", "Lume & Tide", Uri.fromFile(file).toString(), 5, "High", "3:24"))
        scrollTo("Downloads")
        // Index 1 takes the second drawn node reading "Downloads", skipping the first match.
        compose.onAllNodes(hasText("Downloads") and host.drawn)[1].performClick()
        host.waitForText("Coastal Calm")
        // The offline count comes from the single record added above.
        host.waitForText("1 songs offline")
    }
}
