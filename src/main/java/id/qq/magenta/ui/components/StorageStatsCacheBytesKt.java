/*
 * Returns the total size of the app's cache directory in bytes, as computed by sizeOf.
 */
package id.qq.magenta.ui.components;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class StorageStatsCacheBytesKt {
    public static final long cacheBytes(StorageStats storageStats, Context context) {
        Intrinsics.checkNotNullParameter(storageStats, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            return StorageStatsSizeOfKt.sizeOf(storageStats, context.getCacheDir());
        } catch (Exception ignored) {
            return 0;
        }
    }
}
