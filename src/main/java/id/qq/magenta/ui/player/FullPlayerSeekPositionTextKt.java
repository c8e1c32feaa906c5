/*
 * Chooses the position label during seeking: a drag fraction is mapped onto the engine duration,
 * otherwise the live text is shown.
 */
package id.qq.magenta.ui.player;

import id.qq.magenta.engine.yt.FormatSecondsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Teks posisi: saat drag → posisi dari seekFraction × durasi engine.
 * Tanpa drag → realPositionText.
 */
public final class FullPlayerSeekPositionTextKt {
    public static final String seekPositionText(Float seekFraction, int engineDurationMs, String realPositionText) {
        Intrinsics.checkNotNullParameter(realPositionText, "realPositionText");
        // With no drag, or with a zero or negative duration, the real text is returned.
        if (seekFraction == null || engineDurationMs <= 0) {
            return realPositionText;
        }
        // Milliseconds are truncated to whole seconds, so 0.5 × 200000 ms gives 100.
        return FormatSecondsKt.formatSeconds((int) (seekFraction.floatValue() * engineDurationMs) / 1000);
    }
}
