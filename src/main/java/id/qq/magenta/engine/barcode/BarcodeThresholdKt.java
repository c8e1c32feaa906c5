/*
 * Turns an array of gray levels into a 256-bin histogram and returns the level that best splits it
 * into a dark and a light class.
 */
package id.qq.magenta.engine.barcode;

import kotlin.ranges.RangesKt;

public final class BarcodeThresholdKt {
    // Otsu's method: picks the threshold that maximises the between-class variance.
    public static final int barcodeOtsuThreshold(int[] gray) {
        long[] hist = new long[256];
        for (int g : gray) {
            int idx = RangesKt.coerceIn(g, 0, 255);
            hist[idx] = hist[idx] + 1;
        }
        long total = gray.length;
        if (total == 0) {
            // Empty input has nothing to split, so the midpoint 128 is returned.
            return 128;
        }
        long sumAll = 0;
        for (int i = 0; i < 256; i++) {
            sumAll += i * hist[i];
        }
        long wB = 0;
        long sumB = 0;
        double maxVar = -1.0d;
        int best = 128;
        for (int t = 0; t < 256; t++) {
            wB += hist[t];
            if (wB != 0) {
                long wF = total - wB;
                // Past the last occupied level the foreground class is empty, and no later split
                // can score, so the scan stops.
                if (wF == 0) {
                    break;
                }
                sumB += t * hist[t];
                double mB = sumB / (double) wB;
                double mF = (sumAll - sumB) / (double) wF;
                double between = (double) wB * (double) wF * (mB - mF) * (mB - mF);
                if (between > maxVar) {
                    maxVar = between;
                    // Stores t+1 because levels 0..t form the background, making the result the
                    // first foreground level; it is then kept in 1..255.
                    best = t + 1;
                }
            }
        }
        return RangesKt.coerceIn(best, 1, 255);
    }
}
