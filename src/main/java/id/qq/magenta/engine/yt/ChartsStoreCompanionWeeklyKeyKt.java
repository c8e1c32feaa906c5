package id.qq.magenta.engine.yt;

import kotlin.text.RegexKt;

public final class ChartsStoreCompanionWeeklyKeyKt {
    public static final String weeklyKey(ChartsStore.Companion $this$weeklyKey, String country) {
        RegexKt.checkNotNullParameter($this$weeklyKey, "<this>");
        RegexKt.checkNotNullParameter(country, "country");
        return "kworb_weekly:" + country;
    }
}
