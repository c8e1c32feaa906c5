/*
 * Turns each download record into a Song for display, keeping record order. The song id is "yt:"
 * followed by the videoId, and title, artist and duration text are copied from the record.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.data.Song;
import id.qq.magenta.engine.download.DownloadEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadStoreDownloadedSongsKt {
    private static final String DOWNLOAD_STORE_PREFIX = "yt:";

    public static final List<Song> downloadedSongs(DownloadStore downloadStore) {
        Intrinsics.checkNotNullParameter(downloadStore, "<this>");
        try {
            Iterable records = downloadStore.getRecords$main();
            List<Song> songs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
            Iterator it = records.iterator();
            while (it.hasNext()) {
                DownloadEntry downloadEntry = (DownloadEntry) it.next();
                // Cover seed is derived from the title so it stays stable across loads
                songs.add(new Song(DOWNLOAD_STORE_PREFIX + downloadEntry.getVideoId(), downloadEntry.getTitle(), downloadEntry.getArtist(), downloadEntry.getDurationText(), (downloadEntry.getTitle().hashCode() & Integer.MAX_VALUE) % 6));
            }
            return songs;
        } catch (Exception e) {
            // On any exception the caller gets an empty list rather than a partially built one.
            return (List) CollectionsKt.emptyList();
        }
    }
}
