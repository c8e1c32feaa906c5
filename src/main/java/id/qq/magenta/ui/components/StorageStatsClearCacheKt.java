/*
 * Empties the app's cache directory by passing each top-level entry to deleteRecursively, while
 * keeping the directory itself. It reports true only when every entry was removed.
 */
package id.qq.magenta.ui.components;

import android.content.Context;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class StorageStatsClearCacheKt {
    public static final boolean clearCache(StorageStats storageStats, Context context) {
        Intrinsics.checkNotNullParameter(storageStats, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        boolean result = false;
        try {
            File cacheDir = context.getCacheDir();
            // Having no cache directory at all counts as a failure, not as an already empty cache.
            if (cacheDir == null) {
                return false;
            }
            // A null listing leaves allDeleted true, the same as an empty directory.
            File[] listFiles = cacheDir.listFiles();
            boolean allDeleted = true;
            if (listFiles != null) {
                for (File file : listFiles) {
                    Intrinsics.checkNotNull(file);
                    // The loop keeps going after a failure so that as many entries as possible are
                    // removed.
                    if (!StorageStatsDeleteRecursivelyKt.deleteRecursively(storageStats, file)) {
                        allDeleted = false;
                    }
                }
            }
            result = allDeleted;
            return result;
        } catch (Exception e) {
            return result;
        }
    }
}
