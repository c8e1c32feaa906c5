/*
 * Adds up getBytes over all download records into a long.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.engine.download.DownloadEntry;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadStoreDownloadBytesKt {
    public static final long downloadBytes(DownloadStore downloadStore) {
        Intrinsics.checkNotNullParameter(downloadStore, "<this>");
        long total = 0L;
        try {
            Iterable records = downloadStore.getRecords$main();
            long sum = 0;
            Iterator it = records.iterator();
            while (it.hasNext()) {
                sum += ((DownloadEntry) it.next()).getBytes();
            }
            // The total is assigned only after the loop finishes. An exception partway through
            // therefore discards the partial sum and returns 0, which is also the result for an
            // empty list.
            total = sum;
        } catch (Exception e) {
        }
        return total;
    }
}
