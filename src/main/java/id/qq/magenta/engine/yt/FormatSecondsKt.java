/*
 * Formats a second count as minutes:seconds with two-digit seconds, clamping negatives to zero, so
 * 125 gives "2:05" and -3 gives "0:00".
 */
package id.qq.magenta.engine.yt;

import kotlin.text.StringsKt;

public final class FormatSecondsKt {
    public static final String formatSeconds(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return (seconds / 60) + ":" + StringsKt.padStart(String.valueOf(seconds % 60), 2, '0');
    }
}
