/*
 * Starts DownloadService for one song, passing the song's fields as intent extras, and reports
 * whether the start call went through.
 */
package id.qq.magenta.engine.download;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import id.qq.magenta.data.Song;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadServiceStartKt {
    public static final boolean startDownloadService(Context context, Song song) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(song, "song");
        try {
            Intent serviceIntent = new Intent(context, DownloadService.class);
            // The song is sent as separate extras under these keys, so the service must read back
            // the same names.
            Intent intent = serviceIntent.putExtra("song_id", song.getId()).putExtra("song_title", song.getTitle()).putExtra("song_artist", song.getArtist()).putExtra("song_duration", song.getDuration()).putExtra("song_cover_seed", song.getCoverSeed());
            // From API 26, startForegroundService is used, which obliges the service to call
            // startForeground shortly after it starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
            return true;
        } catch (Exception ignored) {
            // A refused or failed start returns false instead of throwing to the caller.
            return false;
        }
    }
}
