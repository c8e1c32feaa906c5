/*
 * Trims the thumbnail disk cache when the files in the loader's cache directory exceed the budget,
 * deleting the least recently modified files first. It stops as soon as the running total is back
 * within budget. Any Exception, including one from listing, sorting or deleting, is swallowed, so
 * eviction never fails the caller.
 */
package id.qq.magenta.engine.image;

import kotlin.collections.ArraysKt;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailLoaderEvictDiskIfNeededKt {
    public static final void evictDiskIfNeeded(ThumbnailLoader loader) {
        Intrinsics.checkNotNullParameter(loader, "<this>");
        try {
            File[] files = loader.getCacheDir$main().listFiles();
            // listFiles returns null when the directory is missing or cannot be read, and then
            // there is nothing to evict.
            if (files == null) return;
            long totalBytesOnDisk = 0L;
            int length = files.length;
            // Every entry returned by listFiles is counted, not only regular files.
            for (int i = 0; i < length; i++) {
                File file = files[i];
                totalBytesOnDisk += file.length();
            }
            // Disk budget of 48 MiB
            if (totalBytesOnDisk <= ThumbnailLoader.DISK_CACHE_MAX_BYTES) return;
            // Delete the least recently modified files first
            File[] sorted = files;
            if (sorted.length != 0) {
                // The sort works on a copy. Arrays.sort on objects is stable, so files with equal
                // lastModified keep their listing order.
                sorted = Arrays.copyOf(sorted, sorted.length);
                Intrinsics.checkNotNullExpressionValue(sorted, "copyOf(...)");
                if (sorted.length > 1) {
                    Arrays.sort(sorted, new Comparator<File>() {
                        @Override
                        public final int compare(File t, File t2) {
                            return ComparisonsKt.compareValues(t.lastModified(), t2.lastModified());
                        }
                    });
                }
            }
            for (File f : ArraysKt.asList(sorted)) {
                // Checked before each deletion. For example, a 50 MiB cache of 1 MiB files loses
                // exactly its two oldest files, reaching 48 MiB, and then stops.
                if (totalBytesOnDisk <= ThumbnailLoader.DISK_CACHE_MAX_BYTES) return;
                // The size is subtracted before the delete call, so the loop counts the file as
                // gone whatever delete returns.
                totalBytesOnDisk -= f.length();
                f.delete();
            }
        } catch (Exception unused) {
        }
    }
}
