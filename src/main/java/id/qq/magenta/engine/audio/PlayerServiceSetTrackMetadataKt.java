/*
 * Records the title, artist and optional artwork, then pushes them to the media session and the
 * notification. The fields are set first because both sync calls read them back from the service.
 */
package id.qq.magenta.engine.audio;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceSetTrackMetadataKt {
    public static final void setTrackMetadata(PlayerService service, String title, String artist, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(artist, "artist");
        service.setTrackTitle$main(title);
        service.setTrackArtist$main(artist);
        service.setTrackArtwork$main(bitmap);
        PlayerServiceSyncSessionMetadataKt.syncSessionMetadata(service);
        PlayerServiceRefreshNotificationKt.refreshNotification(service);
    }
}
