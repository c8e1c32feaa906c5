package id.qq.magenta.engine.yt;

import java.util.List;

import kotlin.text.RegexKt;

public final class ChartsStoreSaveKworbNamesKt {
    public static final void saveKworbNames(ChartsStore $this$saveKworbNames, String key, List<String> names) {
        RegexKt.checkNotNullParameter($this$saveKworbNames, "<this>");
        RegexKt.checkNotNullParameter(key, "key");
        RegexKt.checkNotNullParameter(names, "names");
        try {
            $this$saveKworbNames.getPrefs$main().edit().putString(key, ListToNamesJsonKt.toNamesJson(names)).apply();
        } catch (Exception e) {
        }
    }
}
