/*
 * Finds albums whose artist text equals an artist's name and returns the whole album list when
 * nothing matches.
 */
package id.qq.magenta.data;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MockDataAlbumsForArtistKt {
    
    /** Albums credited to an artist, falling back to every album when none match. */
    public static final java.util.List<id.qq.magenta.data.Album> albumsForArtist(
            id.qq.magenta.data.MockData mockData, id.qq.magenta.data.Artist artist) {
        List<Album> matching = new ArrayList<>();
        for (Album album : mockData.getAlbums()) {
            // With the sample data, none of Luna, Kai or Noah is credited on an album, so each of
            // them gets all three albums.
            if (Intrinsics.areEqual(album.getArtist(), artist.getName())) {
                matching.add(album);
            }
        }
        return matching.isEmpty() ? mockData.getAlbums() : matching;
    }
}
