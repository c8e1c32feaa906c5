/*
 * Maps a chart language filter key to its display label.
 */
package id.qq.magenta.ui.components;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsStoreCompanionChartLangFilterLabelKt {
    public static final String chartLangFilterLabel(SettingsStore.Companion companion, String filter) {
        String label;
        Intrinsics.checkNotNullParameter(companion, "<this>");
        Intrinsics.checkNotNullParameter(filter, "filter");
        // Keys must match exactly in lower case. Any other string, including an empty one, falls
        // through to "All".
        switch (filter) {
            case "spanish":
                return "Spanish";
            case "english":
                return "English";
            case "asian":
                return "Asian";
            case "other":
                return "Other";
            default:
                label = "All";
                break;
        }
        return label;
    }
}
