/*
 * Cleans up after a download job ends: it removes the song from the active job, song and progress
 * maps and frees the foreground slot if this song held it.
 */
package id.qq.magenta.engine.download;

import id.qq.magenta.data.Song;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadServiceOnDownloadJobEndedKt {
    public static final void onDownloadJobEnded(DownloadService downloadService, Song song) {
        Intrinsics.checkNotNullParameter(downloadService, "<this>");
        Intrinsics.checkNotNullParameter(song, "song");
        downloadService.getActiveJobs$main().remove(song.getId());
        downloadService.getActiveSongs$main().remove(song.getId());
        downloadService.getActiveProgress$main().remove(song.getId());
        if (Intrinsics.areEqual(downloadService.getForegroundSongId$main(), song.getId())) {
            downloadService.setForegroundSongId$main(null);
        }
        // The service stops itself only once no jobs remain; while others are still running it
        // stays alive.
        if (downloadService.getActiveJobs$main().isEmpty()) {
            downloadService.stopSelf();
        }
    }
}
