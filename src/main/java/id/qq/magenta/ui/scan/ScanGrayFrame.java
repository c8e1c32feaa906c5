/*
 * Holder for a row-major grayscale frame. gray is expected to hold width × height values, with
 * pixel (x, y) at index y × width + x.
 */
package id.qq.magenta.ui.scan;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class ScanGrayFrame {
    public static final int $stable = 8;
    private final int[] gray;
    private final int height;
    private final int width;

    public ScanGrayFrame(int[] gray, int width, int height) {
        Intrinsics.checkNotNullParameter(gray, "gray");
        this.gray = gray;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns the stored array itself, so writes through it change this frame.
     */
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
