package id.qq.magenta.engine.yt;

import kotlin.text.RegexKt;

public final class ChartsStoreCompanionChartsKeyKt {
    public static final String chartsKey(ChartsStore.Companion $this$chartsKey, String source, String selector) {
        RegexKt.checkNotNullParameter($this$chartsKey, "<this>");
        RegexKt.checkNotNullParameter(source, "source");
        RegexKt.checkNotNullParameter(selector, "selector");
        return "kworb_charts:" + source + ":" + selector;
    }
}
