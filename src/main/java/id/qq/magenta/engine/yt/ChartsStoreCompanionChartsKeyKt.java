/*
 * Builds the preferences key for a source's chart under a selector; for example, source "us" with
 * selector "daily" gives "kworb_charts:us:daily".
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

public final class ChartsStoreCompanionChartsKeyKt {
    public static final String chartsKey(ChartsStore.Companion companion, String source, String selector) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(selector, "selector");
        return "kworb_charts:" + source + ":" + selector;
    }
}
