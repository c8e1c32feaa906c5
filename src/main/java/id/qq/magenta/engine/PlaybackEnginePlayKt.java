/*
 * Plays a single song. If it is already the current song and a video id is loaded, it resumes and
 * applies any pending start. Otherwise it replaces the queue with only that song and starts it
 * through playCurrent.
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.Song;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEnginePlayKt {
    public static final void play(PlaybackEngine engine, Song song) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        Intrinsics.checkNotNullParameter(song, "song");
        Song currentSong = engine.getCurrentSong();
        if (Intrinsics.areEqual(song.getId(), currentSong != null ? currentSong.getId() : null) && engine.getCurrentVideoId$main() != null) {
            engine.getServiceLink$main().resume();
            engine.setPlaying$main(true);
            // The pending position is reset to 0 after one seek, so a later resume does not jump
            // again; the fresh-start path leaves it untouched here.
            if (engine.getPendingStartMs$main() > 0) {
                engine.getServiceLink$main().seekTo(engine.getPendingStartMs$main());
                engine.setPendingStartMs$main(0);
                return;
            }
            return;
        }
        engine.setQueue$main(CollectionsKt.listOf(song));
        engine.setPlayOrder$main(CollectionsKt.listOf(Integer.valueOf(0)));
        engine.setOrderPos$main(0);
        engine.setCurrentSong$main(song);
        engine.setPlaying$main(true);
        PlaybackEnginePlayCurrentKt.playCurrent(engine);
    }
}
