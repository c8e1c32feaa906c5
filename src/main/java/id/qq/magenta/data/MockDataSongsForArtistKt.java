/*
 * Collects the songs from the combined list whose artist text equals an artist's name, and
 * otherwise returns the top tracks.
 */
package id.qq.magenta.data;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MockDataSongsForArtistKt {
    
    /** Songs credited to an artist, falling back to top tracks when none match. */
    public static final java.util.List<id.qq.magenta.data.Song> songsForArtist(
            id.qq.magenta.data.MockData mockData, id.qq.magenta.data.Artist artist) {
        List<Song> matching = new ArrayList<>();
        for (Song song : mockData.getAllSongs()) {
            // Luna yields ch3, ch6 and t6, in the order of allSongs. Kai and Noah match nothing
            // and receive topTracks.
            if (Intrinsics.areEqual(song.getArtist(), artist.getName())) {
                matching.add(song);
            }
        }
        return matching.isEmpty() ? mockData.getTopTracks() : matching;
    }
}
