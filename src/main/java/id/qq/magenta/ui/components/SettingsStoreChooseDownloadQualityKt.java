/*
 * Sets the download quality in the store and writes it to the "download_quality" preference. Any
 * string is accepted.
 */
package id.qq.magenta.ui.components;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsStoreChooseDownloadQualityKt {
    public static final void chooseDownloadQuality(SettingsStore settingsStore, String quality) {
        Intrinsics.checkNotNullParameter(settingsStore, "<this>");
        Intrinsics.checkNotNullParameter(quality, "quality");
        settingsStore.setDownloadQuality$main(quality);
        settingsStore.getPrefs$main().edit().putString("download_quality", quality).apply();
    }
}
