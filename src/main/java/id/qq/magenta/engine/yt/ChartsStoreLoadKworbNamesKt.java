package id.qq.magenta.engine.yt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChartsStoreLoadKworbNamesKt {
    public static final List<String> loadKworbNames(ChartsStore $this$loadKworbNames, String key) {
        Intrinsics.checkNotNullParameter($this$loadKworbNames, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            String json = $this$loadKworbNames.getPrefs$main().getString(key, null);
            if (json == null) {
                return null;
            }
            List<String> namesFromJson = NamesFromJsonKt.namesFromJson(json);
            return namesFromJson;
        } catch (Exception e) {
            return null;
        }
    }
}
