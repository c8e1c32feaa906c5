/*
 * Replaces the queue with a list and plays it in natural order from the first song, ignoring the
 * shuffle flag; an empty list leaves the engine unchanged.
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.Song;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEnginePlayListSequentialKt {
    public static final void playListSequential(PlaybackEngine engine, List<Song> songs) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        Intrinsics.checkNotNullParameter(songs, "songs");
        if (songs.isEmpty()) return;
        engine.setQueue$main(songs);
        // The order is the identity [0, 1, ..., n-1], so orderPos 0 maps to songs[0].
        engine.setPlayOrder$main(CollectionsKt.toList(CollectionsKt.getIndices(songs)));
        engine.setOrderPos$main(0);
        engine.setCurrentSong$main(songs.get(0));
        engine.setPlaying$main(true);
        PlaybackEnginePlayCurrentKt.playCurrent(engine);
    }
}
