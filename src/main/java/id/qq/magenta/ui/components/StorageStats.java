package id.qq.magenta.ui.components;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * A stateless singleton used as the receiver for storage-size helper functions.
 */
@StabilityInferred(parameters = 1)
public final class StorageStats {
    public static final int $stable = 0;
    public static final StorageStats INSTANCE = new StorageStats();

    private StorageStats() {
    }

    // Call forms of the StorageStats helpers, as the Kotlin files call them on the object.
    public static long cacheBytes(Context context) { return StorageStatsCacheBytesKt.cacheBytes(INSTANCE, context); }
    public static String formatBytes(long bytes) { return StorageStatsFormatBytesKt.formatBytes(INSTANCE, bytes); }
    public static boolean clearCache(Context context) { return StorageStatsClearCacheKt.clearCache(INSTANCE, context); }
}
