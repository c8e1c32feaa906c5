/*
 * Turns a dB value into a linear gain of 10^(-db/20), clamped to 0.05..1. For example, 6 dB gives
 * about 0.5, any negative value gives 1, and NaN gives 1.
 */
package id.qq.magenta.engine.audio;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class ToneControlGainForKt {
    public static final float gainFor(ToneControl toneControl, double db) {
        Intrinsics.checkNotNullParameter(toneControl, "<this>");
        return Double.isNaN(db) ? 1.0f : (float) RangesKt.coerceIn(Math.pow(10.0d, (-db) / 20.0d), 0.05d, 1.0d);
    }
}
