/*
 * Resumes the last saved song at its saved position through playFromPosition; nothing happens when
 * no last-played song is recorded.
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.Song;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineResumeLastPlayedKt {
    public static final void resumeLastPlayed(PlaybackEngine engine) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        Song lastPlayedSong = engine.getLastPlayedSong();
        if (lastPlayedSong == null) return;
        PlaybackEnginePlayFromPositionKt.playFromPosition(engine, lastPlayedSong, engine.getLastPlayedPositionMs());
    }
}
