/*
 * Sets the wifi-only flag in the store and writes the same value to the "wifi_only" preference.
 */
package id.qq.magenta.ui.components;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsStoreChooseWifiOnlyKt {
    public static final void chooseWifiOnly(SettingsStore settingsStore, boolean enabled) {
        Intrinsics.checkNotNullParameter(settingsStore, "<this>");
        settingsStore.setWifiOnly$main(enabled);
        settingsStore.getPrefs$main().edit().putBoolean("wifi_only", enabled).apply();
    }
}
