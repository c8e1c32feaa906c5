/*
 * Maps a chart country code to its display label and returns "Global" for any code not listed.
 */
package id.qq.magenta.ui.components;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsStoreCompanionChartCountryLabelKt {
    public static final String chartCountryLabel(SettingsStore.Companion companion, String country) {
        String label;
        Intrinsics.checkNotNullParameter(companion, "<this>");
        Intrinsics.checkNotNullParameter(country, "country");
        // The switch on hashCode picks a candidate, and equals then confirms it. A different
        // string that shares a case's hash fails equals and falls back to "Global", as does any
        // unlisted code. Matching is case-sensitive, so "US" gives "Global".
        switch (country.hashCode()) {
            case 3108:
                if (country.equals("ae")) {
                    return "UAE";
                }
                label = "Global";
                break;
            case 3291:
                if (country.equals("gb")) {
                    return "United Kingdom";
                }
                label = "Global";
                break;
            case 3355:
                if (country.equals("id")) {
                    return "Indonesia";
                }
                label = "Global";
                break;
            case 3398:
                if (country.equals("jp")) {
                    return "Japan";
                }
                label = "Global";
                break;
            case 3742:
                if (country.equals("us")) {
                    return "United States";
                }
                label = "Global";
                break;
            default:
                label = "Global";
                break;
        }
        return label;
    }
}
