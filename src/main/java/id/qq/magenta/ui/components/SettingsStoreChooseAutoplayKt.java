/*
 * Sets autoplay in the store and writes the same value to the "autoplay" preference with an
 * asynchronous apply.
 */
package id.qq.magenta.ui.components;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsStoreChooseAutoplayKt {
    public static final void chooseAutoplay(SettingsStore settingsStore, boolean enabled) {
        Intrinsics.checkNotNullParameter(settingsStore, "<this>");
        settingsStore.setAutoplay$main(enabled);
        settingsStore.getPrefs$main().edit().putBoolean("autoplay", enabled).apply();
    }
}
