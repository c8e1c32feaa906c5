/*
 * Converts between a data bar's level of 0–15 and its height as a fraction of a full bar, with
 * level 0 at 0.22 and level 15 at 1.0; for example, level 5 is 0.48.
 */
package id.qq.magenta.engine.barcode;

import kotlin.ranges.RangesKt;

public final class BarcodeBarHeightKt {
    public static final float barcodeBarHeightFraction(int level) {
        return (RangesKt.coerceIn(level, 0, 15) / 15.0f) * 0.78f + 0.22f;
    }

    public static final int barcodeLevelForHeightFraction(float fraction) {
        // Rounds to the nearest level, so 0.48 reads back as 5 and small height errors still land
        // on the right level; out-of-range fractions clamp to 0 or 15.
        return RangesKt.coerceIn((int) ((((fraction - 0.22f) / 0.78f) * 15) + 0.5f), 0, 15);
    }
}
