/*
 * Inserts or replaces a download record keyed by videoId, then persists the whole list.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.engine.download.DownloadEntry;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadStoreAddRecordKt {
    public static final void addRecord(DownloadStore downloadStore, DownloadEntry entry) {
        Intrinsics.checkNotNullParameter(downloadStore, "<this>");
        Intrinsics.checkNotNullParameter(entry, "entry");
        // Records with the same videoId are filtered out before the new entry is appended, so
        // afterwards exactly one record has that videoId and it is last. Any exception, whether
        // from reading records or from persist, is caught and ignored, and the in-memory list may
        // already have been replaced when persist fails.
        try {
            Iterable records = downloadStore.getRecords$main();
            ArrayList remaining = new ArrayList();
            Iterator it = records.iterator();
            while (it.hasNext()) {
                Object record = it.next();
                if (!Intrinsics.areEqual(((DownloadEntry) record).getVideoId(), entry.getVideoId())) {
                    remaining.add(record);
                }
            }
            downloadStore.setRecords$main(CollectionsKt.plus(remaining, entry));
            DownloadStorePersistKt.persist(downloadStore);
        } catch (Exception e) {
        }
    }
}
