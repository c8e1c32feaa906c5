/*
 * Decodes a barcode value from a grayscale image in a single orientation. Dark regions come from a
 * threshold supplied by barcodeOtsuThreshold; they are narrowed to tall, mostly filled,
 * not-too-wide shapes and sorted left to right. Every run of 17 neighbouring candidates is then
 * tried in order until decodeBarcodeRun accepts one. A run passes only when its bars have similar
 * widths, even spacing, a shared vertical center and no bar much taller than the end bars. Each
 * middle bar's height relative to the end bars then gives one level.
 */
package id.qq.magenta.engine.barcode;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class BarcodeDecodePixelsKt {
    public static final Long decodeBarcodePixels(int[] gray, int width, int height) {
        Intrinsics.checkNotNullParameter(gray, "gray");
        // Images smaller than 60x30 are rejected before any work is done.
        if (width < 60 || height < 30) {
            return null;
        }
        List<BarcodeComponent> components = BarcodeComponentsKt.barcodeDarkComponents(gray, width, height, BarcodeThresholdKt.barcodeOtsuThreshold(gray));
        Collection<BarcodeComponent> bars = new ArrayList<>();
        for (BarcodeComponent component : components) {
            // A bar must be at least 18 pixels tall and 2 wide, at least twice as tall as it is
            // wide, at least half filled, and no wider than a sixth of the image. For example, a
            // 4x30 region qualifies, but a 10x18 one fails because 18 is less than 20.
            if (component.getHeight() >= 18 && component.getWidth() >= 2 && component.getHeight() >= component.getWidth() * 2 && component.getFillRatio() >= 0.5f && component.getWidth() <= width / 6) {
                bars.add(component);
            }
        }
        List<BarcodeComponent> candidates = CollectionsKt.sortedWith(bars, new Comparator<BarcodeComponent>() {
            @Override
            public final int compare(BarcodeComponent first, BarcodeComponent second) {
                return ComparisonsKt.compareValues(Float.valueOf(first.getCenterX()), Float.valueOf(second.getCenterX()));
            }
        });
        if (candidates.size() < BarcodeEncodeKt.BARCODE_TOTAL_BARS) {
            return null;
        }
        // slide a window of 17 bars (start, 15 data bars, end) across the candidates
        int lastStart = candidates.size() - BarcodeEncodeKt.BARCODE_TOTAL_BARS;
        if (lastStart < 0) {
            return null;
        }
        int i = 0;
        while (true) {
            int start = i;
            // Windows overlap and shift by one, so stray bar-like shapes on either side of the
            // code are stepped past; the leftmost window that decodes wins.
            Long value = decodeBarcodeRun(candidates.subList(start, start + BarcodeEncodeKt.BARCODE_TOTAL_BARS));
            if (value != null) {
                return value;
            }
            if (start == lastStart) {
                return null;
            }
            i = start + 1;
        }
    }

    /**
     * Checks one window of 17 bars and converts it to levels. Any failed check returns null, and
     * the caller then moves on to the next window.
     */
    private static final Long decodeBarcodeRun(List<BarcodeComponent> run) {
        ArrayList<Integer> widthValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(run, 10));
        Iterator<BarcodeComponent> iterator = run.iterator();
        while (iterator.hasNext()) {
            BarcodeComponent component = iterator.next();
            widthValues.add(Integer.valueOf(component.getWidth()));
        }
        List<Integer> widths = CollectionsKt.sorted(widthValues);
        // The median width sits at index 8 of 17; any bar narrower than 0.45 times it or wider
        // than 2.2 times it rejects the run.
        float referenceWidth = widths.get(widths.size() / 2).floatValue();
        if (referenceWidth <= 0.0f) {
            return null;
        }
        if (!run.isEmpty()) {
            for (BarcodeComponent component : run) {
                if (component.getWidth() < 0.45f * referenceWidth || component.getWidth() > 2.2f * referenceWidth) {
                    return null;
                }
            }
        }
        IntProgression indices = RangesKt.until(1, run.size());
        ArrayList<Float> gapValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator<Integer> indexIterator = indices.iterator();
        while (indexIterator.hasNext()) {
            int i = indexIterator.next().intValue();
            gapValues.add(Float.valueOf(run.get(i).getCenterX() - run.get(i - 1).getCenterX()));
        }
        List<Float> gaps = CollectionsKt.sorted(gapValues);
        // This is the upper middle of the 16 sorted center-to-center gaps. It must exceed the
        // reference width so that bars are separated, and every gap must lie between 0.55 and 1.8
        // times it.
        float unit = gaps.get(gaps.size() / 2).floatValue();
        if (unit <= referenceWidth) {
            return null;
        }
        if (!gaps.isEmpty()) {
            for (Float gapValue : gaps) {
                float gap = gapValue.floatValue();
                if (gap < 0.55f * unit || gap > 1.8f * unit) {
                    return null;
                }
            }
        }
        ArrayList<Float> centerValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(run, 10));
        Iterator<BarcodeComponent> iterator2 = run.iterator();
        while (iterator2.hasNext()) {
            BarcodeComponent component = iterator2.next();
            centerValues.add(Float.valueOf(component.getCenterY()));
        }
        List<Float> centers = CollectionsKt.sorted(centerValues);
        // This is the median vertical center. A bar whose center strays from it by more than 0.22
        // times the taller end bar's height rejects the run.
        float centerY = centers.get(run.size() / 2).floatValue();
        // the start and end bars are full height and serve as reference
        int edgeHeight = Math.max(run.get(0).getHeight(), run.get(run.size() - 1).getHeight());
        if (!run.isEmpty()) {
            Iterator<BarcodeComponent> iterator3 = run.iterator();
            while (iterator3.hasNext()) {
                BarcodeComponent component = iterator3.next();
                if (Math.abs(component.getCenterY() - centerY) > 0.22f * edgeHeight) {
                    return null;
                }
            }
        }
        if (!run.isEmpty()) {
            Iterator<BarcodeComponent> iterator4 = run.iterator();
            while (iterator4.hasNext()) {
                BarcodeComponent component = iterator4.next();
                // No bar may be more than 12% taller than the taller end bar, because the end bars
                // define the full height of level 15.
                if (component.getHeight() > 1.12f * edgeHeight) {
                    return null;
                }
            }
        }
        BarcodeComponent first = CollectionsKt.first(run);
        BarcodeComponent last = CollectionsKt.last(run);
        int[] levels = new int[BarcodeEncodeKt.BARCODE_DATA_BARS];
        for (int bar = 0; bar < BarcodeEncodeKt.BARCODE_DATA_BARS; bar++) {
            BarcodeComponent component = run.get(bar + 1);
            // interpolate the full height between the edge bars to tolerate perspective
            float t = last.getCenterX() > first.getCenterX() ? (component.getCenterX() - first.getCenterX()) / (last.getCenterX() - first.getCenterX()) : 0.5f;
            float expected = first.getHeight() + ((last.getHeight() - first.getHeight()) * t);
            if (expected <= 0.0f) {
                return null;
            }
            levels[bar] = BarcodeBarHeightKt.barcodeLevelForHeightFraction(component.getHeight() / expected);
        }
        return BarcodeDecodeLevelsKt.decodeBarcodeLevels(levels);
    }
}
