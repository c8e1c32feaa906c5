/*
 * Stores a list of names as JSON under the given key with apply(), skipping the write silently if
 * conversion throws; loadKworbNames reads the list back.
 */
package id.qq.magenta.engine.yt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChartsStoreSaveKworbNamesKt {
    public static final void saveKworbNames(ChartsStore store, String key, List<String> names) {
        Intrinsics.checkNotNullParameter(store, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(names, "names");
        try {
            store.getPrefs$main().edit().putString(key, ListToNamesJsonKt.toNamesJson(names)).apply();
        } catch (Exception e) {
        }
    }
}
