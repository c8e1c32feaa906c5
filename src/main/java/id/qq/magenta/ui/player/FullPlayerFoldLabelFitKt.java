/*
 * Decides whether a label turned 45° fits inside the fold triangle and stays clear of the host's
 * rounded corner. foldLabelCenterPx supplies the default centre.
 */
package id.qq.magenta.ui.player;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Label diputar 45°; keempat sudutnya harus berada di dalam segitiga lipat
 * dan tidak keluar dari lengkung sudut membulat host.
 */
public final class FullPlayerFoldLabelFitKt {
    public static final boolean foldLabelFits(float foldSize, float labelCenterX, float labelCenterY, float labelW, float labelH, float hostWidth, float radius) {
        // A zero or negative size never fits.
        if (foldSize <= 0.0f || labelW <= 0.0f || labelH <= 0.0f) {
            return false;
        }
        // √0.5 is both the cosine and the sine of 45°, so near and far are the rotated
        // half-extents. A 40×10 label gives near ≈ 10.61 and far ≈ 17.68.
        float diagonal = (float) Math.sqrt(0.5f);
        float hw = labelW / 2.0f;
        float hh = labelH / 2.0f;
        float near = (hw - hh) * diagonal;
        float far = (hw + hh) * diagonal;
        List<Pair<Float, Float>> corners = CollectionsKt.listOf(
                new Pair<>(labelCenterX + near, labelCenterY + far),
                new Pair<>(labelCenterX + far, labelCenterY + near),
                new Pair<>(labelCenterX - far, labelCenterY - near),
                new Pair<>(labelCenterX - near, labelCenterY - far)
        );
        float creaseIntercept = hostWidth - radius;
        for (Pair<Float, Float> corner : corners) {
            float x = corner.component1();
            float y = corner.component2();
            // Each corner must lie inside the fold square and on or below the diagonal y = x.
            if (x < 0.0f || x > foldSize || y < 0.0f || y > foldSize) {
                return false;
            }
            if (y > x) {
                return false;
            }
            // Posisi x sudut label dalam koordinat host
            float creaseSrc = (hostWidth - foldSize) + x;
            // Corners that fall within radius of the host's top-right corner must also lie inside
            // the arc circle centred at (hostWidth − radius, radius).
            if (creaseSrc > creaseIntercept && y < radius) {
                float dx = creaseSrc - creaseIntercept;
                float dy = y - radius;
                if (dx * dx + dy * dy > radius * radius) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Pusat label = 1/4 panjang sisi ke dalam dari kedua kaki segitiga lipat. */
    public static final Pair<Float, Float> foldLabelCenterPx(float foldSize) {
        // For foldSize 80 this gives (60, 20), which is inside the triangle since 20 ≤ 60.
        return new Pair(Float.valueOf(foldSize * 0.75f), Float.valueOf(foldSize * 0.25f));
    }
}
