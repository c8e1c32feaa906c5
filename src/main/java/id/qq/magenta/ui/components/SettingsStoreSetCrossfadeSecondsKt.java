/*
 * Clamps the crossfade length to the range 0 to 10 seconds, then stores it and persists the same
 * clamped value.
 */
package id.qq.magenta.ui.components;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class SettingsStoreSetCrossfadeSecondsKt {
    public static final void setCrossfadeSeconds(SettingsStore settingsStore, int seconds) {
        Intrinsics.checkNotNullParameter(settingsStore, "<this>");
        // Example: 15 becomes 10, -3 becomes 0, and 4 stays 4.
        int clamped = RangesKt.coerceIn(seconds, 0, 10);
        settingsStore.setCrossfadeSeconds$main(clamped);
        settingsStore.getPrefs$main().edit().putInt("crossfade_seconds", clamped).apply();
    }
}
