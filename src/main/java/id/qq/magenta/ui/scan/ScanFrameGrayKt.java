/*
 * Converts a camera Image into an upright grayscale frame for scanning. It samples the first plane
 * into an int array of values 0–255, halving the resolution of wide frames, then rotates by
 * rotationDegrees. Each rotation path builds a ScanGrayFrame whose width and height are swapped or
 * kept to match the new layout.
 */
package id.qq.magenta.ui.scan;

import android.media.Image;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;

public final class ScanFrameGrayKt {
    private static final ScanGrayFrame rotateGrayClockwise(int[] gray, int width, int height) {
        int[] rotated = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Source pixel (x, y) lands at row x, column height−1−y of a frame that is height
                // wide. In a 2×1 source, pixel 0 goes to row 0 and pixel 1 to row 1.
                rotated[height - 1 - y + x * height] = gray[y * width + x];
            }
        }
        return new ScanGrayFrame(rotated, height, width);
    }

    private static final ScanGrayFrame rotateGrayCounterClockwise(int[] gray, int width, int height) {
        int[] rotated = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Source pixel (x, y) lands at row width−1−x, column y, so the rightmost source
                // column becomes the top row.
                rotated[(width - 1 - x) * height + y] = gray[y * width + x];
            }
        }
        return new ScanGrayFrame(rotated, height, width);
    }

    public static final ScanGrayFrame scanFrameToGray(Image image, int rotationDegrees) {
        Intrinsics.checkNotNullParameter(image, "image");
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        // Downsample wide frames by 2
        int step = image.getWidth() > 1100 ? 2 : 1;
        int width = image.getWidth() / step;
        int height = image.getHeight() / step;
        int[] gray = new int[width * height];
        byte[] row = new byte[rowStride];
        for (int y = 0; y < height; y++) {
            ((Buffer) buffer).position((y * step) * rowStride);
            int min = Math.min(rowStride, buffer.remaining());
            buffer.get(row, 0, min);
            for (int x = 0; x < width; x++) {
                int offset = x * step * pixelStride;
                // Masking with 255 turns signed bytes into 0–255. Offsets beyond the bytes
                // actually read are filled with white.
                gray[(y * width) + x] = offset < min ? row[offset] & 255 : 255;
            }
        }
        // Negative angles are normalised as well, so −90 becomes 270. Any value other than 90, 180
        // or 270 leaves the frame unrotated.
        int rotation = ((rotationDegrees % 360) + 360) % 360;
        if (rotation == 90) {
            return rotateGrayClockwise(gray, width, height);
        }
        if (rotation == 180) {
            if (gray.length == 0) {
                return new ScanGrayFrame(gray, width, height);
            }
            // Reversing the row-major array turns the image by 180° without changing its
            // dimensions.
            int[] reversed = new int[gray.length];
            int last = gray.length - 1;
            IntIterator it = new IntRange(0, last).iterator();
            while (it.hasNext()) {
                int index = it.nextInt();
                reversed[last - index] = gray[index];
            }
            return new ScanGrayFrame(reversed, width, height);
        } else if (rotation != 270) {
            return new ScanGrayFrame(gray, width, height);
        } else {
            return rotateGrayCounterClockwise(gray, width, height);
        }
    }
}
