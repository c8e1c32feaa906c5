/*
 * Builds the preferences key for a country's weekly chart; for example, "de" gives
 * "kworb_weekly:de".
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

public final class ChartsStoreCompanionWeeklyKeyKt {
    public static final String weeklyKey(ChartsStore.Companion companion, String country) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        Intrinsics.checkNotNullParameter(country, "country");
        return "kworb_weekly:" + country;
    }
}
