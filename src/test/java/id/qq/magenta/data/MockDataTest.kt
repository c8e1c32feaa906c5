/*
 * Checks MockData's fixed catalogue rules: an album's tracklist is five songs that come out the
 * same on every call, a rotated window wraps from the end of allSongs back to its start, a
 * release's list ends with that release exactly once, and an artist credited on no album gets the
 * whole album list.
 */
package id.qq.magenta.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MockDataTest {
    private val data = MockData.INSTANCE

    @Test
    fun albumTracklistIsFiveSongsFixedBySeedAndWrapsAround() {
        val album = data.albums.first()
        val songs = MockDataSongsForAlbumKt.songsForAlbum(data, album)
        assertEquals(5, songs.size)
        assertEquals(songs, MockDataSongsForAlbumKt.songsForAlbum(data, album))
        val all = data.allSongs
        // Start two from the end and take four: indices size-2 and size-1, then wrapping to 0 and
        // 1.
        val wrapped = MockDataRotatedKt.rotated(data, all.size - 2, 4)
        assertEquals(listOf(all[all.size - 2], all[all.size - 1], all[0], all[1]), wrapped)
    }

    @Test
    fun releaseEndsWithItselfOnce() {
        val release = data.allSongs.first()
        val songs = MockDataSongsForReleaseKt.songsForRelease(data, release)
        assertEquals(release, songs.last())
        assertEquals(1, songs.count { it.id == release.id })
    }

    @Test
    fun artistAlbumsMatchByNameElseAll() {
        val album = data.albums.first()
        val credited = MockDataAlbumsForArtistKt.albumsForArtist(data, Artist("x", album.artist, 1))
        assertTrue(credited.isNotEmpty() && credited.all { it.artist == album.artist })
        assertEquals(data.albums, MockDataAlbumsForArtistKt.albumsForArtist(data, Artist("y", "Nobody", 2)))
    }
}
