/*
 * Finds the connected regions of dark pixels in a row-major grayscale image, where a pixel counts
 * as dark when its value is below the threshold. Each region is collected by a flood fill that
 * starts from the first unvisited dark pixel in scan order. Every region is reported with its
 * bounding box and pixel count, and decodeBarcodePixels then filters these regions for bar shapes.
 */
package id.qq.magenta.engine.barcode;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BarcodeComponentsKt {
    public static final List<BarcodeComponent> barcodeDarkComponents(int[] gray, int width, int height, int threshold) {
        Intrinsics.checkNotNullParameter(gray, "gray");
        // A non-positive size, or an array shorter than width*height, yields an empty list instead
        // of an exception.
        if (width > 0 && height > 0) {
            int total = width * height;
            if (gray.length < total) {
                return CollectionsKt.emptyList();
            }
            boolean[] visited = new boolean[total];
            // Every pixel is marked visited at the moment it is pushed, so each is pushed at most
            // once and a stack of total entries cannot run out of room.
            int[] stack = new int[total];
            ArrayList<BarcodeComponent> components = new ArrayList<>();
            for (int start = 0; start < total; start++) {
                // Components come out in the order their first pixel is met, scanning row by row
                // from the top-left.
                if (!visited[start] && gray[start] < threshold) {
                    stack[0] = start;
                    visited[start] = true;
                    int count = 1;
                    // The box starts inverted, with the minimums at the far edge and the maximums
                    // at zero, so the first pixel sets all four bounds.
                    int minX = width;
                    int minY = height;
                    int maxX = 0;
                    int maxY = 0;
                    int pixels = 0;
                    // iterative flood fill over 4-connected dark pixels
                    while (count > 0) {
                        // This pops the top entry; count2 then also serves as the push position
                        // for this pixel's neighbors.
                        int count2 = count - 1;
                        int idx = stack[count2];
                        int x = idx % width;
                        int y = idx / width;
                        pixels++;
                        if (x < minX) {
                            minX = x;
                        }
                        // maxX and maxY are exclusive: a component that covers only column 3 gets
                        // minX 3 and maxX 4.
                        int x1 = x + 1;
                        if (x1 > maxX) {
                            maxX = x1;
                        }
                        if (y < minY) {
                            minY = y;
                        }
                        int y1 = y + 1;
                        if (y1 > maxY) {
                            maxY = y1;
                        }
                        // Each neighbor check stays inside the image: left only when x > 0, right
                        // when x+1 < width, up when y > 0 and down when y+1 < height, so the fill
                        // never wraps from one row end to the next row's start.
                        if (x > 0) {
                            int nxt = idx - 1;
                            if (!visited[nxt] && gray[nxt] < threshold) {
                                visited[nxt] = true;
                                stack[count2] = nxt;
                                count2++;
                            }
                        }
                        if (x1 < width) {
                            int nxt2 = idx + 1;
                            if (!visited[nxt2] && gray[nxt2] < threshold) {
                                visited[nxt2] = true;
                                stack[count2] = nxt2;
                                count2++;
                            }
                        }
                        if (y > 0) {
                            int nxt3 = idx - width;
                            if (!visited[nxt3] && gray[nxt3] < threshold) {
                                visited[nxt3] = true;
                                stack[count2] = nxt3;
                                count2++;
                            }
                        }
                        if (y1 < height) {
                            int nxt4 = idx + width;
                            if (!visited[nxt4] && gray[nxt4] < threshold) {
                                visited[nxt4] = true;
                                stack[count2] = nxt4;
                                count2++;
                            }
                        }
                        count = count2;
                    }
                    // Example: in a 4-wide image with dark pixels only at indices 5 and 6, the
                    // fill gives minX 1, minY 1, maxX 3, maxY 2 and pixels 2.
                    components.add(new BarcodeComponent(minX, minY, maxX, maxY, pixels));
                }
            }
            return components;
        }
        return CollectionsKt.emptyList();
    }
}
