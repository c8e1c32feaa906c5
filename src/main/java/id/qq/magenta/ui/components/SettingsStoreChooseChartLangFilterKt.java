/*
 * Sets the chart language filter only when it is in CHART_LANG_FILTERS, updating the store and the
 * preference.
 */
package id.qq.magenta.ui.components;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsStoreChooseChartLangFilterKt {
    public static final void chooseChartLangFilter(SettingsStore settingsStore, String filter) {
        Intrinsics.checkNotNullParameter(settingsStore, "<this>");
        Intrinsics.checkNotNullParameter(filter, "filter");
        // Unlisted values return early, so the stored filter stays as it was.
        if (!SettingsStore.Companion.getCHART_LANG_FILTERS().contains(filter)) {
            return;
        }
        settingsStore.setChartLangFilter$main(filter);
        settingsStore.getPrefs$main().edit().putString("chart_lang_filter", filter).apply();
    }
}
