/*
 * Marks the cache as cleared by setting cacheCleared and the "cache_cleared" preference to true;
 * no files are touched here.
 */
package id.qq.magenta.ui.components;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsStoreClearCacheKt {
    public static final void clearCache(SettingsStore settingsStore) {
        Intrinsics.checkNotNullParameter(settingsStore, "<this>");
        settingsStore.setCacheCleared$main(true);
        settingsStore.getPrefs$main().edit().putBoolean("cache_cleared", true).apply();
    }
}
