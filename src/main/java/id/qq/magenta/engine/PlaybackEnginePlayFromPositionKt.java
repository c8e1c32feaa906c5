/*
 * Plays a song from a given offset by storing it as the pending start position before calling
 * play, with negative offsets clamped to 0.
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.Song;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEnginePlayFromPositionKt {
    public static final void playFromPosition(PlaybackEngine engine, Song song, int positionMs) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        Intrinsics.checkNotNullParameter(song, "song");
        engine.setPendingStartMs$main(positionMs < 0 ? 0 : positionMs);
        PlaybackEnginePlayKt.play(engine, song);
    }
}
