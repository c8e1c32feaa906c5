/*
 * Builds the preferences key for the all-time chart of a source; for example, source "us" gives
 * "kworb_alltime:us".
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

public final class ChartsStoreCompanionAllTimeKeyKt {
    public static final String allTimeKey(ChartsStore.Companion companion, String source) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        Intrinsics.checkNotNullParameter(source, "source");
        return "kworb_alltime:" + source;
    }
}
