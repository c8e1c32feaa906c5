/*
 * When the song that holds the foreground notification finishes, moves the foreground slot to
 * another download that is still active, so the service keeps a live foreground notification;
 * finishing any other song changes nothing.
 */
package id.qq.magenta.engine.download;

import id.qq.magenta.data.Song;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadServiceOnDownloadFinishedKt {
    public static final void onDownloadFinished(DownloadService downloadService, Song song) {
        Object next;
        Intrinsics.checkNotNullParameter(downloadService, "<this>");
        Intrinsics.checkNotNullParameter(song, "song");
        if (Intrinsics.areEqual(downloadService.getForegroundSongId$main(), song.getId())) {
            // Hand the foreground slot to the first other active job.
            Iterator<?> it = downloadService.getActiveJobs$main().keySet().iterator();
            // Takes the first key in activeJobs iteration order that differs from the finished
            // song's id; next stays null when no such key exists.
            while (true) {
                if (!it.hasNext()) {
                    next = null;
                    break;
                } else {
                    next = it.next();
                    if (!Intrinsics.areEqual((String) next, song.getId())) {
                        break;
                    }
                }
            }
            String key = (String) next;
            if (key == null) {
                // With no other job, the foreground id is left as it is here; onDownloadJobEnded
                // clears it when it removes the job.
                return;
            }
            Song nextSong = downloadService.getActiveSongs$main().get(key);
            if (nextSong == null) {
                return;
            }
            // A song with no recorded progress starts its foreground notification at 0%.
            Float f = downloadService.getActiveProgress$main().get(key);
            float pct = f == null ? 0.0f : f.floatValue();
            // Cleared first so that, if startForeground throws inside ensureForeground, the slot
            // is not left pointing at the finished song.
            downloadService.setForegroundSongId$main(null);
            DownloadServiceEnsureForegroundKt.ensureForeground(downloadService, nextSong, pct);
        }
    }
}
