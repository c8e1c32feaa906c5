/*
 * Assembles the playback notification from the service's current state. It first makes sure the
 * channel exists and takes the session token if a session manager is present. It then fills in the
 * track details and play state and creates the three button intents, before handing everything to
 * buildMediaNotification.
 */
package id.qq.magenta.engine.audio;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.media.session.MediaSession;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceBuildNotificationKt {
    public static final Notification buildNotification(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        PlayerServiceEnsureChannelKt.ensureChannel(service);
        MediaSessionManager sessionManager = service.getSessionManager$main();
        MediaSession.Token mediaToken = sessionManager != null ? sessionManager.getToken() : null;
        String title = service.getTrackTitle$main();
        // Missing track details fall back to Magenta as the title and Playing as the artist.
        if (title == null) {
            title = "Magenta";
        }
        String artist = service.getTrackArtist$main();
        if (artist == null) {
            artist = "Playing";
        }
        Bitmap trackArtwork = service.getTrackArtwork$main();
        boolean isPlaying = PlayerServiceIsPlayingKt.isPlaying(service);
        // Each button gets its own action string and request code, 1, 2 or 3, so the three pending
        // intents stay distinct.
        PendingIntent prevIntent = PlayerServiceServicePendingIntentKt.servicePendingIntent(service, "id.qq.magenta.engine.audio.PREV", 1);
        PendingIntent toggleIntent = PlayerServiceServicePendingIntentKt.servicePendingIntent(service, "id.qq.magenta.engine.audio.TOGGLE", 2);
        PendingIntent nextIntent = PlayerServiceServicePendingIntentKt.servicePendingIntent(service, "id.qq.magenta.engine.audio.NEXT", 3);
        return PlaybackNotificationKt.buildMediaNotification(service, "sync_playback", mediaToken, title, artist, trackArtwork, isPlaying, prevIntent, toggleIntent, nextIntent);
    }
}
