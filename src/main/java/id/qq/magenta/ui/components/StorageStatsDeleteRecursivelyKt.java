/*
 * Deletes a file or a whole directory tree, children first, and returns whether the given path
 * itself was removed.
 */
package id.qq.magenta.ui.components;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class StorageStatsDeleteRecursivelyKt {
    public static final boolean deleteRecursively(StorageStats storageStats, File file) {
        Intrinsics.checkNotNullParameter(storageStats, "<this>");
        Intrinsics.checkNotNullParameter(file, "file");
        boolean deleted = false;
        try {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    // Children go first because File.delete fails on a non-empty directory. Their
                    // own results are ignored, since any child left behind makes the parent's
                    // delete fail anyway.
                    for (File child : listFiles) {
                        Intrinsics.checkNotNull(child);
                        deleteRecursively(storageStats, child);
                    }
                }
            }
            deleted = file.delete();
            return deleted;
        } catch (Exception e) {
            return deleted;
        }
    }
}
