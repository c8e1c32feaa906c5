/*
 * Moves genres that are waiting in a pending slot into the engine's genre list, at most once per
 * pending value.
 */
package id.qq.magenta.engine;

import id.qq.magenta.engine.deezer.DeezerGenre;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineApplyPendingGenresKt {
    public static final void applyPendingGenres(PlaybackEngine engine) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        List<DeezerGenre> pending = engine.getPendingGenres$main();
        if (pending == null) {
            return;
        }
        // The slot is cleared before the genres are published, so a second call finds null and
        // does nothing.
        engine.setPendingGenres$main(null);
        engine.setDeezerGenres$main(pending);
    }
}
