/*
 * Sets volume normalization in the store and writes the flag to the "volume_norm" preference with
 * an asynchronous apply.
 */
package id.qq.magenta.ui.components;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsStoreChooseVolumeNormalizationKt {
    public static final void chooseVolumeNormalization(SettingsStore settingsStore, boolean enabled) {
        Intrinsics.checkNotNullParameter(settingsStore, "<this>");
        settingsStore.setVolumeNormalization$main(enabled);
        settingsStore.getPrefs$main().edit().putBoolean("volume_norm", enabled).apply();
    }
}
