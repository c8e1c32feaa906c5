/*
 * Sets the chart country only when it is in CHART_COUNTRIES, updating the store and the
 * "chart_country" preference.
 */
package id.qq.magenta.ui.components;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsStoreChooseChartCountryKt {
    public static final void chooseChartCountry(SettingsStore settingsStore, String country) {
        Intrinsics.checkNotNullParameter(settingsStore, "<this>");
        Intrinsics.checkNotNullParameter(country, "country");
        // Values not in the list are ignored silently, leaving both the field and the preference
        // unchanged.
        if (!SettingsStore.Companion.getCHART_COUNTRIES().contains(country)) {
            return;
        }
        settingsStore.setChartCountry$main(country);
        settingsStore.getPrefs$main().edit().putString("chart_country", country).apply();
    }
}
