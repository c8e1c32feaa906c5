/*
 * Computes how far to stretch the preview along one axis so that its aspect ratio covers the
 * destination.
 */
package id.qq.magenta.ui.scan;

import kotlin.Pair;

/**
 * Skala (x, y) untuk pemotongan saat rasio sumber berbeda dari rasio tujuan;
 * (1, 1) bila ada ukuran yang tidak valid.
 */
public final class ScanPreviewTransformKt {
    public static final Pair<Float, Float> scanPreviewCropScale(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        if (srcWidth <= 0 || srcHeight <= 0 || dstWidth <= 0 || dstHeight <= 0) {
            return new Pair(Float.valueOf(1.0f), Float.valueOf(1.0f));
        }
        float srcAspect = (float) srcWidth / srcHeight;
        float dstAspect = (float) dstWidth / dstHeight;
        // Only one axis ever scales above 1. A 4:3 source in a 16:9 view gives (1, ≈1.33), while a
        // 16:9 source in a 4:3 view gives (≈1.33, 1).
        return srcAspect > dstAspect
                ? new Pair(Float.valueOf(srcAspect / dstAspect), Float.valueOf(1.0f))
                : new Pair(Float.valueOf(1.0f), Float.valueOf(dstAspect / srcAspect));
    }
}
