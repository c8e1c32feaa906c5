/*
 * Picks a repeatable, wrapping run of songs from the combined list by seed.
 */
package id.qq.magenta.data;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MockDataRotatedKt {
    
    /**
     * Takes count songs starting at a seed-derived offset into all songs, wrapping around to the start. The same seed
     * always gives the same songs.
     */
    public static final java.util.List<id.qq.magenta.data.Song> rotated(id.qq.magenta.data.MockData mockData,
            int seed, int count) {
        // Masking the sign bit keeps the offset non-negative for negative seeds.
        int offset = (seed & 0x7fffffff) % mockData.getAllSongs().size();
        List<Song> fromOffset = CollectionsKt.drop(mockData.getAllSongs(), offset);
        // Appending the full list after the tail gives the wrap-around. For example, seed 81 with
        // 21 songs gives offset 18, so a count of 5 yields indices 18, 19, 20, 0 and 1.
        return CollectionsKt.take(CollectionsKt.plus((Iterable<Song>) fromOffset,
                (Collection<Song>) mockData.getAllSongs()), count);
    }
}
