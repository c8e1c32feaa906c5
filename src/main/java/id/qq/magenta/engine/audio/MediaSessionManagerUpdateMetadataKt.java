/*
 * Publishes the title, artist, duration and optional artwork of the current track to the open
 * media session. Without a session it returns at once, and any error while building or setting the
 * metadata is ignored.
 */
package id.qq.magenta.engine.audio;

import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.MediaSession;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class MediaSessionManagerUpdateMetadataKt {
    public static final void updateMetadata(MediaSessionManager manager, String title, String artist, long durationMs, Bitmap artwork) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(artist, "artist");
        MediaSession session = manager.getSession$main();
        if (session == null) {
            return;
        }
        try {
            // Durations below zero are stored as 0, so -1 becomes 0.
            MediaMetadata.Builder builder = new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, title).putString(MediaMetadata.METADATA_KEY_ARTIST, artist).putLong(MediaMetadata.METADATA_KEY_DURATION, RangesKt.coerceAtLeast(durationMs, 0L));
            // Each call builds the metadata from scratch, so artwork from an earlier call is not
            // carried over when artwork is null.
            if (artwork != null) {
                builder.putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, artwork);
            }
            session.setMetadata(builder.build());
        } catch (Exception e) {
        }
    }
}
