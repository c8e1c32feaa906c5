/*
 * Reports whether recordFor finds a record for the song. An exception during the lookup counts as
 * not downloaded.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.data.Song;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadStoreIsDownloadedKt {
    public static final boolean isDownloaded(DownloadStore downloadStore, Song song) {
        Intrinsics.checkNotNullParameter(downloadStore, "<this>");
        Intrinsics.checkNotNullParameter(song, "song");
        try {
            return DownloadStoreRecordForKt.recordFor(downloadStore, song) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
