/*
 * Advances to the next entry of the play order, wrapping to the start, or restarts the current
 * song instead when repeat is on.
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.Song;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineSkipNextKt {
    public static final void skipNext(PlaybackEngine engine) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        if (engine.getQueue$main().isEmpty() || engine.getPlayOrder$main().isEmpty()) return;
        if (engine.isRepeat()) {
            engine.getServiceLink$main().seekTo(0);
            engine.getServiceLink$main().resume();
            engine.setPlaying$main(true);
            return;
        }
        // Example: with 4 entries and orderPos 3, (3 + 1) % 4 gives 0, so playback wraps to the
        // first entry of the order.
        engine.setOrderPos$main((engine.getOrderPos$main() + 1) % engine.getPlayOrder$main().size());
        List<Song> queue = engine.getQueue$main();
        List<Integer> playOrder = engine.getPlayOrder$main();
        // If either lookup finds nothing, the method returns with orderPos already advanced and no
        // song started.
        Integer queueIndex = CollectionsKt.getOrNull(playOrder, engine.getOrderPos$main());
        if (queueIndex == null) return;
        Song song = CollectionsKt.getOrNull(queue, queueIndex);
        if (song == null) return;
        engine.setCurrentSong$main(song);
        engine.setPlaying$main(true);
        PlaybackEnginePlayCurrentKt.playCurrent(engine);
    }
}
