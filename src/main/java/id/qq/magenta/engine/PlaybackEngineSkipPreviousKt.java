/*
 * Steps back one entry in the play order, wrapping to the end. It restarts the current song
 * instead when more than 3 seconds have played or when repeat is on.
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.Song;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineSkipPreviousKt {
    public static final void skipPrevious(PlaybackEngine engine) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        if (engine.getQueue$main().isEmpty() || engine.getPlayOrder$main().isEmpty()) return;
        // This check comes before the repeat check, so past 3 seconds only a seek to 0 happens,
        // with no resume call and no change to the playing flag.
        if (engine.getPositionMs() > 3000) {
            engine.getServiceLink$main().seekTo(0);
            return;
        }
        if (engine.isRepeat()) {
            engine.getServiceLink$main().seekTo(0);
            engine.getServiceLink$main().resume();
            engine.setPlaying$main(true);
            return;
        }
        // Adding the size before the modulo keeps the result non-negative; for example, orderPos 0
        // of 4 gives (0 - 1 + 4) % 4 = 3.
        engine.setOrderPos$main(((engine.getOrderPos$main() - 1) + engine.getPlayOrder$main().size()) % engine.getPlayOrder$main().size());
        List<Song> queue = engine.getQueue$main();
        List<Integer> playOrder = engine.getPlayOrder$main();
        Integer queueIndex = CollectionsKt.getOrNull(playOrder, engine.getOrderPos$main());
        if (queueIndex == null) return;
        Song song = CollectionsKt.getOrNull(queue, queueIndex);
        if (song == null) return;
        engine.setCurrentSong$main(song);
        engine.setPlaying$main(true);
        PlaybackEnginePlayCurrentKt.playCurrent(engine);
    }
}
