/*
 * Plays a song from a given offset by storing it as the pending start position before calling
 * play, with negative offsets clamped to 0.
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.Song;

import kotlin.text.RegexKt;

public final class PlaybackEnginePlayFromPositionKt {
    public static final void playFromPosition(PlaybackEngine engine, Song song, int positionMs) {
        RegexKt.checkNotNullParameter(engine, "<this>");
        RegexKt.checkNotNullParameter(song, "song");
        engine.setPendingStartMs$main(positionMs < 0 ? 0 : positionMs);
        PlaybackEnginePlayKt.play(engine, song);
    }
}
