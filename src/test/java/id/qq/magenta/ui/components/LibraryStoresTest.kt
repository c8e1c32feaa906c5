package id.qq.magenta.ui.components

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.data.Song
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The library stores: toggling, order, and what a new instance on the same prefs reads back. */
@RunWith(AndroidJUnit4::class)
class LibraryStoresTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private val prefs = ctx.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)
    private fun song(id: String) = Song(id, "T$id", "A$id", "3:00", 2)

    @Test
    fun likedSongsToggleAppendsOrRemovesAndSurviveRestart() {
        val store = LikedSongsStore(ctx)
        // b is toggled twice and so removed, while a and c stay in the order they were first
        // liked.
        listOf("a", "b", "c", "b").forEach { LikedSongsStoreToggleKt.toggle(store, song(it)) }
        assertEquals(listOf(song("a"), song("c")), LikedSongsStore(ctx).likedSongs)
    }

    @Test
    fun aSecondTapRemovesASongAndADeletedPlaylistsIdIsNotReused() {
        val store = PlaylistStore(ctx)
        val mix = store.create("Mix")!!
        // Two taps remove a, leaving b. songsFor then keeps just those given songs that the
        // playlist holds.
        listOf("a", "b", "a").forEach { store.toggleSong(mix.id, it) }
        assertEquals(listOf(song("b")), PlaylistStore(ctx).songsFor(mix.id, listOf(song("a"), song("b"))))
        store.create("Other")
        store.deletePlaylist(mix.id)
        val afterDelete = PlaylistStore(ctx)
        assertTrue(afterDelete.playlistSongs.isEmpty())
        // After two creates and one delete, the next id is still u3, so a freed id is not handed
        // out again.
        assertEquals("u3", afterDelete.create("Third")!!.id)
    }

    @Test
    fun followedArtistsKeepMockIdsAndDeezerDetailsInTheFormatsTheSyncReads() {
        val store = FollowedArtistsStore(ctx)
        val dz = FollowedDeezerArtist(42, "Name", "pic", "big")
        val other = FollowedDeezerArtist(43, "Other", "p")
        store.toggleFollow("ar1")
        // other is toggled twice and ends unfollowed, while dz stays followed.
        listOf(dz, other, other).forEach { store.toggleFollowDeezer(it) }
        // Details are remembered without a follow, so 44 appears in neither stored string.
        store.rememberDeezerArtist(FollowedDeezerArtist(44, "Not followed", "", ""))
        // A Deezer follow is stored as "dz:" plus its number, next to the plain id.
        assertEquals("ar1\u001Fdz:42", prefs.getString("followed_artists", null))
        // Only the followed Deezer artist's four values are stored, in constructor order.
        assertEquals("42\u001FName\u001Fpic\u001Fbig", prefs.getString("followed_artists_deezer", null))

        val again = FollowedArtistsStore(ctx)
        assertEquals(listOf("ar1", "dz:42"), again.followedIds.toList())
        assertEquals(listOf(dz), again.followedDeezerArtists)
        // Unfollowing through one instance removes both the id and the saved details for the fresh
        // instances below.
        again.toggleFollowDeezer(dz)
        assertFalse(FollowedArtistsStore(ctx).isFollowed("dz:42"))
        assertTrue(FollowedArtistsStore(ctx).followedDeezerArtists.isEmpty())
    }
}
