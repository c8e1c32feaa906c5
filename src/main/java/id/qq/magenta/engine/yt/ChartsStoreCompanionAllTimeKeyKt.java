package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

public final class ChartsStoreCompanionAllTimeKeyKt {
    public static final String allTimeKey(ChartsStore.Companion $this$allTimeKey, String source) {
        Intrinsics.checkNotNullParameter($this$allTimeKey, "<this>");
        Intrinsics.checkNotNullParameter(source, "source");
        return "kworb_alltime:" + source;
    }
}
