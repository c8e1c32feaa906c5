/*
 * Writes a list of per-setting gains in dB onto the shared equalizer. Each setting's target
 * frequency is matched to the device band whose reported center is nearest, and the clamped gain
 * is written to that band. Nothing happens when no equalizer is attached.
 */
package id.qq.magenta.engine.audio;

import android.media.audiofx.Equalizer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class ToneControlApplyBandsKt {
    public static final void applyBands(ToneControl toneControl, List<Float> bandsDb) {
        Intrinsics.checkNotNullParameter(toneControl, "<this>");
        Intrinsics.checkNotNullParameter(bandsDb, "bandsDb");
        Equalizer equalizer = toneControl.getEqualizer$main();
        if (equalizer == null) {
            return;
        }
        try {
            short numBands = equalizer.getNumberOfBands();
            // Returning on zero bands keeps the centers[0] read below in range.
            if (numBands <= 0) {
                return;
            }
            int[] centers = new int[numBands];
            for (int i = 0; i < numBands; i++) {
                centers[i] = equalizer.getCenterFreq((short) i);
            }
            short[] levelRange = equalizer.getBandLevelRange();
            short minLevel = levelRange[0];
            short maxLevel = levelRange[1];
            // Only as many settings as both lists cover are applied; extra gains or extra targets
            // are ignored. Two targets that land on the same device band overwrite each other, and
            // the later one wins.
            int count = Math.min(bandsDb.size(), toneControl.getSettingsCentersHz$main().length);
            for (int b = 0; b < count; b++) {
                // the equalizer reports center frequencies in milliHertz
                int target = toneControl.getSettingsCentersHz$main()[b] * 1000;
                int bestIdx = 0;
                int bestDiff = Math.abs(centers[0] - target);
                for (int idx = 1; idx < numBands; idx++) {
                    int diff = Math.abs(centers[idx] - target);
                    if (diff < bestDiff) {
                        bestIdx = idx;
                        bestDiff = diff;
                    }
                }
                // band levels are in millibels
                int millibels = (int) (100 * RangesKt.coerceIn(bandsDb.get(b).floatValue(), toneControl.getMinDb$main(), toneControl.getMaxDb$main()));
                equalizer.setBandLevel((short) bestIdx, (short) RangesKt.coerceIn(millibels, minLevel, maxLevel));
            }
        } catch (Exception e) {
        }
    }
}
