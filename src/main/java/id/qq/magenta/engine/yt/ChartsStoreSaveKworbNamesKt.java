package id.qq.magenta.engine.yt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChartsStoreSaveKworbNamesKt {
    public static final void saveKworbNames(ChartsStore $this$saveKworbNames, String key, List<String> names) {
        Intrinsics.checkNotNullParameter($this$saveKworbNames, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(names, "names");
        try {
            $this$saveKworbNames.getPrefs$main().edit().putString(key, ListToNamesJsonKt.toNamesJson(names)).apply();
        } catch (Exception e) {
        }
    }
}
