/*
 * Picks a downsampling factor for decoding images close to a target size.
 */
package id.qq.magenta.engine.image;

/**
 * Largest power-of-two sample size that keeps both
 * `width / sampleSize` and `height / sampleSize` at or above
 * [requiredSize]; 1 when any argument is not positive.
 */
public final class ThumbnailLoaderSampleSizeKt {
    public static final int sampleSizeFor(int width, int height, int requiredSize) {
        if (requiredSize <= 0 || width <= 0 || height <= 0) return 1;
        int size = 1;
        while (true) {
            int next = size * 2;
            // Trace for 1000×800 with requiredSize 200: a factor of 2 gives 500/400, 4 gives
            // 250/200, and 8 gives 125, which is below 200, so the result is 4.
            if (width / next < requiredSize || height / next < requiredSize) break;
            size = next;
        }
        return size;
    }
}
