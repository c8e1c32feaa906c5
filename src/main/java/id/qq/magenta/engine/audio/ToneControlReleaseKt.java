/*
 * Detaches and frees the shared equalizer if one is held.
 */
package id.qq.magenta.engine.audio;

import android.media.audiofx.AudioEffect;

import kotlin.jvm.internal.Intrinsics;

public final class ToneControlReleaseKt {
    public static final void release(ToneControl toneControl) {
        Intrinsics.checkNotNullParameter(toneControl, "<this>");
        AudioEffect equalizer = toneControl.getEqualizer$main();
        // The field is cleared before the effect is touched, so the control reads as detached even
        // if disabling or releasing throws. Each of those two steps is tried on its own so that
        // one failure does not skip the other.
        toneControl.setEqualizer$main(null);
        if (equalizer == null) {
            return;
        }
        try {
            equalizer.setEnabled(false);
        } catch (Exception e) {
        }
        try {
            equalizer.release();
        } catch (Exception e2) {
        }
    }
}
