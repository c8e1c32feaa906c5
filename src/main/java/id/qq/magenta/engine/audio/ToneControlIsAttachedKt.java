/*
 * True exactly while the shared equalizer field is non-null, that is, after attach stores one and
 * before release clears it.
 */
package id.qq.magenta.engine.audio;

import kotlin.text.RegexKt;

public final class ToneControlIsAttachedKt {
    public static final boolean isAttached(ToneControl toneControl) {
        RegexKt.checkNotNullParameter(toneControl, "<this>");
        return toneControl.getEqualizer$main() != null;
    }
}
