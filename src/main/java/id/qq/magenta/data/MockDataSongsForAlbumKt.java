/*
 * Derives an album's five-song tracklist from its seed through rotated, so the same album always
 * lists the same songs.
 */
package id.qq.magenta.data;

public final class MockDataSongsForAlbumKt {
    
    /** Songs found on a given album — five songs picked by the album's seed. */
    public static final java.util.List<id.qq.magenta.data.Song> songsForAlbum(
            id.qq.magenta.data.MockData mockData, id.qq.magenta.data.Album album) {
        return MockDataRotatedKt.rotated(mockData, album.getSeed(), 5);
    }
}
