/*
 * Drops repeated tracks in a single pass over the list. A hash set of title, artist and duration
 * keys records what has already been kept.
 */
package id.qq.magenta.engine;

import id.qq.magenta.engine.deezer.DeezerTrack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

/**
 * Drop tracks that repeat an earlier track's title, artist and duration,
 * keeping the first occurrence and the original order.
 */
public final class DedupArtistTracksKt {
    public static final List<DeezerTrack> dedupArtistTracks(List<DeezerTrack> tracks) {
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        HashSet seen = new HashSet();
        // Sized to the input, because the result can hold at most every track.
        List<DeezerTrack> result = new ArrayList<>(tracks.size());
        for (DeezerTrack track : tracks) {
            // Set.add returns false when an equal Triple is already present, so that track is
            // skipped. For example, two tracks with the same title and artist at 210 and 211
            // seconds both survive.
            if (seen.add(new Triple(
                    track.getTitle(),
                    track.getArtist(),
                    track.getDurationSec()))) {
                result.add(track);
            }
        }
        return result;
    }
}
