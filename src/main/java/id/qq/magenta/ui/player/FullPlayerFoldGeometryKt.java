/*
 * Pure geometry for the player's fold triangle, whose two right-angle legs both equal foldSize.
 */
package id.qq.magenta.ui.player;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/**
 * Geometri segitiga lipat: dua kaki siku-siku = [foldSize]; hipotenusa = crease.
 */
public final class FullPlayerFoldGeometryKt {
    /** Panjang crease = hipotenusa segitiga siku-siku sama kaki. */
    public static final float foldCreaseLengthPx(float foldSize) {
        // The hypotenuse is foldSize·√2, so 80 gives about 113.14.
        return (float) Math.sqrt(foldSize * foldSize + foldSize * foldSize);
    }

    /**
     * The right angle sits at (foldSize, 0), so the triangle covers the points with y ≤ x, the
     * same region that foldLabelFits checks.
     */
    public static final List<Pair<Float, Float>> foldTrianglePoints(float foldSize) {
        return CollectionsKt.listOf(
                new Pair(Float.valueOf(0.0f), Float.valueOf(0.0f)),
                new Pair(Float.valueOf(foldSize), Float.valueOf(0.0f)),
                new Pair(Float.valueOf(foldSize), Float.valueOf(foldSize))
        );
    }
}
