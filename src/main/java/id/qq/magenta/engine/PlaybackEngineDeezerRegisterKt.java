/*
 * Records Deezer tracks under their converted song ids and serves cover lookups from the same
 * maps. registerDeezerTracks must run before deezerCoverUrl can return anything for a song.
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.Song;
import id.qq.magenta.engine.deezer.DeezerTrack;
import id.qq.magenta.engine.deezer.DeezerTrackToSongKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class PlaybackEngineDeezerRegisterKt {
    public static final String deezerCoverUrl(PlaybackEngine engine, String songId) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        Intrinsics.checkNotNullParameter(songId, "songId");
        return engine.getDeezerCovers$main().get(songId);
    }

    public static final void registerDeezerTracks(PlaybackEngine engine, List<DeezerTrack> tracks) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        // The three maps are copied and rebuilt, then assigned whole at the end. The engine's
        // current maps are replaced, never modified in place.
        Map newTracks = MapsKt.toMutableMap(engine.getDeezerTracksById$main());
        Map newCovers = MapsKt.toMutableMap(engine.getDeezerCovers$main());
        Map newBig = MapsKt.toMutableMap(engine.getDeezerBigCovers$main());
        for (DeezerTrack dt : tracks) {
            Song song = DeezerTrackToSongKt.toSong(dt);
            // Keyed by the id of the converted song. A later track with the same id overwrites the
            // earlier one.
            newTracks.put(song.getId(), dt);
            // Empty cover URLs are not stored, so an earlier non-empty cover for that id is kept.
            if (dt.getCoverUrl().length() > 0) {
                newCovers.put(song.getId(), dt.getCoverUrl());
            }
            if (dt.getCoverBigUrl().length() > 0) {
                newBig.put(song.getId(), dt.getCoverBigUrl());
            }
        }
        // The three maps are set one after another, after the loop finishes.
        engine.setDeezerTracksById$main(newTracks);
        engine.setDeezerCovers$main(newCovers);
        engine.setDeezerBigCovers$main(newBig);
    }
}
