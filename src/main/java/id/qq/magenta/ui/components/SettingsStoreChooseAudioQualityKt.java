/*
 * Sets the audio quality in the store and writes it to the "audio_quality" preference. The value
 * is not checked against any allowed list.
 */
package id.qq.magenta.ui.components;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsStoreChooseAudioQualityKt {
    public static final void chooseAudioQuality(SettingsStore settingsStore, String quality) {
        Intrinsics.checkNotNullParameter(settingsStore, "<this>");
        Intrinsics.checkNotNullParameter(quality, "quality");
        settingsStore.setAudioQuality$main(quality);
        settingsStore.getPrefs$main().edit().putString("audio_quality", quality).apply();
    }
}
