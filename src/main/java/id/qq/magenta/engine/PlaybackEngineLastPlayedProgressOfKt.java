/*
 * Turns a playback position into a 0 to 1 fraction of the song's listed duration.
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.Song;
import id.qq.magenta.engine.yt.ParseDurationTextKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class PlaybackEngineLastPlayedProgressOfKt {
    public static final float lastPlayedProgressOf(PlaybackEngine engine, Song song, int positionMs) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        if (song == null) {
            return 0.0f;
        }
        // The parsed duration is in seconds and is scaled to milliseconds. For example, 200
        // seconds gives 200000, and a position of 50000 gives 0.25.
        int durationMs = ParseDurationTextKt.parseDurationText(song.getDuration()) * 1000;
        // A duration of zero or less returns 0 rather than dividing by it.
        if (durationMs <= 0) {
            return 0.0f;
        }
        float fraction = (float) positionMs / durationMs;
        // The fraction is clamped, so a position past the end gives 1.0.
        return RangesKt.coerceIn(fraction, 0.0f, 1.0f);
    }
}
