/*
 * Reads a list of names stored under a key the caller supplies, such as one from chartsKey, and
 * returns null when the key is absent or when reading or parsing throws.
 */
package id.qq.magenta.engine.yt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChartsStoreLoadKworbNamesKt {
    public static final List<String> loadKworbNames(ChartsStore store, String key) {
        Intrinsics.checkNotNullParameter(store, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            String json = store.getPrefs$main().getString(key, null);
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
