package id.qq.magenta.engine.yt;

import kotlin.text.RegexKt;

public final class ChartsStoreCompanionAllTimeKeyKt {
    public static final String allTimeKey(ChartsStore.Companion $this$allTimeKey, String source) {
        RegexKt.checkNotNullParameter($this$allTimeKey, "<this>");
        RegexKt.checkNotNullParameter(source, "source");
        return "kworb_alltime:" + source;
    }
}
