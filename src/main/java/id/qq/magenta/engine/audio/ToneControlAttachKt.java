/*
 * Replaces any attached equalizer with a fresh, enabled one on audio session 0 and applies the
 * given band gains to it. If a step throws, the shared field is left null so isAttached reports
 * false.
 */
package id.qq.magenta.engine.audio;

import android.media.audiofx.Equalizer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ToneControlAttachKt {
    public static final void attach(ToneControl toneControl, List<Float> bandsDb) {
        Intrinsics.checkNotNullParameter(toneControl, "<this>");
        Intrinsics.checkNotNullParameter(bandsDb, "bandsDb");
        try {
            ToneControlReleaseKt.release(toneControl);
            Equalizer equalizer = new Equalizer(0, 0);
            // This is stored before applyBands runs, because applyBands reads the equalizer back
            // from toneControl and returns early while it is null.
            toneControl.setEqualizer$main(equalizer);
            equalizer.setEnabled(true);
            ToneControlApplyBandsKt.applyBands(toneControl, bandsDb);
        } catch (Exception e) {
            toneControl.setEqualizer$main(null);
        }
    }
}
