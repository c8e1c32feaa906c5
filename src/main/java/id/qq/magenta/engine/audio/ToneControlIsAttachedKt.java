/*
 * True exactly while the shared equalizer field is non-null, that is, after attach stores one and
 * before release clears it.
 */
package id.qq.magenta.engine.audio;

import kotlin.jvm.internal.Intrinsics;

public final class ToneControlIsAttachedKt {
    public static final boolean isAttached(ToneControl toneControl) {
        Intrinsics.checkNotNullParameter(toneControl, "<this>");
        return toneControl.getEqualizer$main() != null;
    }
}
