/*
 * Measures how long the current song is actually listened to, from periodic position reports. A
 * session belongs to one song id. While it lasts, small forward steps add to its total; a new song
 * finalizes the old session and starts a fresh one at the reported position.
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.Song;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineTrackListenKt {
    public static final void trackListenPosition(PlaybackEngine engine, int positionMs) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        Song song = engine.getCurrentSong();
        if (song == null) return;
        if (engine.getCurrentVideoId$main() == null) return;
        Song sessionSong = engine.getListenSessionSong$main();
        if (sessionSong != null && Intrinsics.areEqual(sessionSong.getId(), song.getId())) {
            int diff = positionMs - engine.getListenSessionLastPositionMs$main();
            // Only small forward steps count as listening; seeks and jumps back are skipped
            if (diff >= 0 && diff <= 3000) {
                engine.setListenSessionAccumulatedMs$main(engine.getListenSessionAccumulatedMs$main() + diff);
            }
            engine.setListenSessionLastPositionMs$main(positionMs);
            return;
        }
        PlaybackEngineFinalizeListenKt.finalizeListenSession(engine, false);
        engine.setListenSessionSong$main(song);
        engine.setListenSessionStartedAtMs$main(System.currentTimeMillis());
        engine.setListenSessionAccumulatedMs$main(0L);
        engine.setListenSessionLastPositionMs$main(positionMs);
    }
}
