/*
 * Promotes the download service to the foreground with a progress notification for the given song,
 * doing nothing when that song already holds the foreground slot.
 */
package id.qq.magenta.engine.download;

import id.qq.magenta.data.Song;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadServiceEnsureForegroundKt {
    public static final void ensureForeground(DownloadService downloadService, Song song, float progress) {
        Intrinsics.checkNotNullParameter(downloadService, "<this>");
        Intrinsics.checkNotNullParameter(song, "song");
        // This early return prevents startForeground from being called again on every progress
        // update for the same song.
        if (Intrinsics.areEqual(downloadService.getForegroundSongId$main(), song.getId())) {
            return;
        }
        try {
            DownloadNotifier notifier = DownloadNotifier.INSTANCE;
            downloadService.startForeground(notifier.notificationId$main(song), notifier.buildProgressNotification(downloadService, song, progress));
            // The id is recorded only after startForeground succeeds; if it throws, the id stays
            // unchanged, so a later call tries again.
            downloadService.setForegroundSongId$main(song.getId());
        } catch (Exception ignored) {
        }
    }
}
