/*
 * Builds a release tracklist by taking three seeded songs from rotated, removing the release
 * itself if it was picked, and appending the release last.
 */
package id.qq.magenta.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MockDataSongsForReleaseKt {
    
    /** Tracklist for a new release — a few other songs, followed by the release song itself. */
    public static final java.util.List<id.qq.magenta.data.Song> songsForRelease(
            id.qq.magenta.data.MockData mockData, id.qq.magenta.data.Song song) {
        List<Song> release = CollectionsKt.listOf(song);
        List<Song> candidates = MockDataRotatedKt.rotated(mockData, song.getCoverSeed(), 3);
        List<Song> others = new ArrayList<>();
        for (Song candidate : candidates) {
            // If the release is among the three picked, only two others remain, so the result has
            // three or four entries. take(3) never trims anything, because at most three songs
            // remain.
            if (!Intrinsics.areEqual(candidate.getId(), song.getId())) {
                others.add(candidate);
            }
        }
        return CollectionsKt.plus((Iterable<Song>) CollectionsKt.take(others, 3),
                (Collection<Song>) release);
    }
}
