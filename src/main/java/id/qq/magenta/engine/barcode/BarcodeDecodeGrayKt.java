/*
 * Tries to read a barcode value from a grayscale image, first as given and then from copies turned
 * by ±8 and ±16 degrees. It returns the first value decodeBarcodePixels accepts, or null. Before
 * each turn, the copy is surrounded by a white margin so the rotation does not push the ends of
 * the barcode out of frame. The enlarged width and height travel with the pixels in a Triple,
 * because the decoder needs the new dimensions.
 */
package id.qq.magenta.engine.barcode;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class BarcodeDecodeGrayKt {
    public static final Long decodeBarcodeGray(int[] gray, int width, int height) {
        Intrinsics.checkNotNullParameter(gray, "gray");
        Long direct = BarcodeDecodePixelsKt.decodeBarcodePixels(gray, width, height);
        if (direct != null) {
            return direct;
        }
        // retry with the image slightly rotated in both directions
        int[] angles = {8, -8, 16, -16};
        int length = angles.length;
        int i = 0;
        // Smaller angles are tried first, so they win whenever more than one angle decodes.
        while (i < length) {
            Triple<int[], Integer, Integer> padded = rotateBarcodeGrayPadded(gray, width, height, angles[i]);
            int[] pixels = padded.component1();
            int w = padded.component2().intValue();
            int h = padded.component3().intValue();
            Long decoded = BarcodeDecodePixelsKt.decodeBarcodePixels(pixels, w, h);
            if (decoded == null) {
                i++;
            } else {
                return decoded;
            }
        }
        return null;
    }

    /**
     * Nearest-neighbor rotation about the image center by inverse mapping: each output pixel
     * samples the rounded source position, and positions that fall outside the source stay 255. At
     * 0 degrees cos is 1 and sin is 0, so the copy is exact. gray must hold at least width*height
     * values.
     */
    public static final int[] rotateBarcodeGray(int[] gray, int width, int height, int degrees) {
        Intrinsics.checkNotNullParameter(gray, "gray");
        double radians = Math.toRadians(degrees);
        double cosA = Math.cos(radians);
        double sinA = Math.sin(radians);
        double cx = width / 2.0d;
        double cy = height / 2.0d;
        int[] out = new int[width * height];
        for (int i2 = 0; i2 < out.length; i2++) {
            out[i2] = 255;
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double dx = x - cx;
                double dy = y - cy;
                int sx = MathKt.roundToInt(((cosA * dx) + (sinA * dy)) + cx);
                int sy = MathKt.roundToInt((cy - (sinA * dx)) + (cosA * dy));
                if (sx >= 0 && sx < width && sy >= 0 && sy < height) {
                    out[(y * width) + x] = gray[(sy * width) + sx];
                }
            }
        }
        return out;
    }

    public static final Triple<int[], Integer, Integer> rotateBarcodeGrayPadded(int[] gray, int width, int height, int degrees) {
        Intrinsics.checkNotNullParameter(gray, "gray");
        // Example: a 200x100 image gets a pad of 44 and becomes 288x188, with the original placed
        // at offset (44, 44).
        int pad = (int) (Math.max(width, height) * 0.22f);
        int nw = width + (pad * 2);
        int nh = height + (pad * 2);
        int[] padded = new int[nw * nh];
        // Filling with 255 gives the margin the same value that rotateBarcodeGray uses for
        // out-of-frame pixels.
        for (int i = 0; i < padded.length; i++) {
            padded[i] = 255;
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                padded[(nw * (y + pad)) + pad + x] = gray[(width * y) + x];
            }
        }
        return new Triple<>(rotateBarcodeGray(padded, nw, nh, degrees), Integer.valueOf(nw), Integer.valueOf(nh));
    }
}
