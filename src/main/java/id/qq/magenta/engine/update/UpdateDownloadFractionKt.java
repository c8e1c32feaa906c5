/*
 * Turns byte counts into a download fraction between 0 and 1, or null when the total size is
 * unknown.
 */
package id.qq.magenta.engine.update;

import kotlin.ranges.RangesKt;

public final class UpdateDownloadFractionKt {
    public static final Float updateDownloadFraction(long downloadedBytes, long totalBytes) {
        // A total of zero or below means the size is unknown, and dividing by it would be
        // meaningless.
        if (totalBytes <= 0) {
            return null;
        }
        // The result is clamped, so 150 of 100 bytes gives 1.0 and a negative count gives 0.0.
        return Float.valueOf(RangesKt.coerceIn(((float) downloadedBytes) / ((float) totalBytes), 0.0f, 1.0f));
    }
}
