/*
 * Finds the index of the lyric line to highlight for the current playback position.
 */
package id.qq.magenta.engine;

import id.qq.magenta.engine.lyrics.SyncedLine;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineUpdateActiveLyricKt {
    public static final void updateActiveLyric(PlaybackEngine engine) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        List<SyncedLine> list = engine.getLyrics();
        int active = -1;
        int index = 0;
        int n = list.size();
        while (index < n) {
            int current = index;
            index++;
            // Negative times are skipped, and the scan stops at the first line later than the
            // position. The result is the last timed line at or before it, or -1 if none; for
            // example, times [0, 5000, 9000] at 6000 give 1.
            if (list.get(current).getTimeMs() < 0) continue;
            if (list.get(current).getTimeMs() > engine.getPositionMs()) break;
            active = current;
        }
        engine.setActiveLyricIndex$main(active);
    }
}
