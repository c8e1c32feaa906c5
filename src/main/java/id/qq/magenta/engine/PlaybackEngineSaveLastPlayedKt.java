/*
 * Saves the last known song and position both to the last-played store and to the engine's own
 * last-played fields, together with a progress value computed from them.
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.Song;
import id.qq.magenta.ui.components.LastPlayedStoreSaveKt;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineSaveLastPlayedKt {
    public static final void saveLastPlayed(PlaybackEngine engine) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        Song song = engine.getLastKnownSong$main();
        if (song == null) return;
        int posMs = engine.getLastKnownPositionMs$main();
        // Positions under one second are not saved, so any earlier saved entry is kept; a duration
        // of 0 or less skips the end check.
        if (posMs < 1000) return;
        int d = engine.getDurationMs();
        // Within the last 3 seconds the song counts as finished and resumes from the start
        if (d > 0 && posMs >= d - 3000) posMs = 0;
        LastPlayedStoreSaveKt.save(engine.getLastPlayedStore$main(), song, posMs);
        engine.setLastPlayedSong$main(song);
        engine.setLastPlayedPositionMs$main(posMs);
        engine.setLastPlayedProgress$main(PlaybackEngineLastPlayedProgressOfKt.lastPlayedProgressOf(engine, song, posMs));
    }
}
