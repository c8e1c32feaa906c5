/*
 * Toggles a song's download state.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.data.Song;
import id.qq.magenta.engine.download.DownloadEntry;
import id.qq.magenta.engine.download.SongSaverDeleteKt;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadStoreToggleDownloadKt {
    public static final void toggleDownload(DownloadStore downloadStore, Song song) {
        Intrinsics.checkNotNullParameter(downloadStore, "<this>");
        Intrinsics.checkNotNullParameter(song, "song");
        try {
            // If a record exists, the saved file is deleted through the song saver using the
            // record's URI. Then every record with that videoId is removed and the list is
            // persisted. If no record exists, the song is passed to onDownloadRequested, and
            // nothing happens when that callback is null. This function never adds a record
            // itself.
            DownloadEntry entry = DownloadStoreRecordForKt.recordFor(downloadStore, song);
            if (entry != null) {
                // The file delete runs before the record removal. If it throws, the catch skips
                // the removal and the record stays in the list.
                SongSaverDeleteKt.delete(downloadStore.getSongSaver$main(), entry.getUri());
                Iterable records = downloadStore.getRecords$main();
                ArrayList remaining = new ArrayList();
                Iterator it = records.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (!Intrinsics.areEqual(((DownloadEntry) next).getVideoId(), entry.getVideoId())) {
                        remaining.add(next);
                    }
                }
                downloadStore.setRecords$main(remaining);
                DownloadStorePersistKt.persist(downloadStore);
            } else {
                Function1 onDownloadRequested = downloadStore.getOnDownloadRequested();
                if (onDownloadRequested != null) {
                    onDownloadRequested.invoke(song);
                }
            }
        } catch (Exception e) {
        }
    }
}
