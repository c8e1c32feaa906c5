/*
 * Immutable holder that pairs a row-major grayscale pixel array with its width and height. It
 * keeps the given array itself rather than a copy, so later writes to that array show through
 * getGray. Nothing here checks that the array length matches width*height.
 */
package id.qq.magenta.engine.barcode;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class BarcodeGrayImage {
    public static final int $stable = 8;
    private final int height;

    private final int[] gray;
    private final int width;

    public BarcodeGrayImage(int[] gray, int width, int height) {
        Intrinsics.checkNotNullParameter(gray, "gray");
        this.gray = gray;
        this.width = width;
        this.height = height;
    }

    public final int[] getGray() {
        return this.gray;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }
}
