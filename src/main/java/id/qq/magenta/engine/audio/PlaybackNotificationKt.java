/*
 * Builds the media-style playback notification with previous, play/pause and next buttons, a tap
 * target that opens MainActivity, and optional artwork. Callers supply the three button intents
 * and the session token; when the token is null, the notification is built without a session link.
 * The notification is ongoing and alerts only once, so rebuilding it on each state change does not
 * alert again.
 */
package id.qq.magenta.engine.audio;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.session.MediaSession;
import android.os.Build;

import id.qq.magenta.MainActivity;
import id.qq.magenta.R;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackNotificationKt {
    public static final Notification buildMediaNotification(Context context, String channelId, MediaSession.Token token, String title, String artist, Bitmap artwork, boolean isPlaying, PendingIntent prevIntent, PendingIntent toggleIntent, PendingIntent nextIntent) {
        String str;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(artist, "artist");
        Intrinsics.checkNotNullParameter(prevIntent, "prevIntent");
        Intrinsics.checkNotNullParameter(toggleIntent, "toggleIntent");
        Intrinsics.checkNotNullParameter(nextIntent, "nextIntent");
        // The toggle button shows the pause icon and label while playing, and the play icon and
        // label while paused.
        int iconRes = isPlaying ? R.drawable.ic_notif_pause : R.drawable.ic_notif_play;
        if (isPlaying) {
            str = "Pause";
        } else {
            str = "Play";
        }
        String toggleTitle = str;
        // The launcher action and category make a tap open MainActivity as the app's launcher
        // entry.
        Intent openIntent = new Intent(context, MainActivity.class);
        openIntent.setAction("android.intent.action.MAIN");
        openIntent.addCategory("android.intent.category.LAUNCHER");
        PendingIntent launchIntent = PendingIntent.getActivity(context, 0, openIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder;
        // Notification channels exist from API 26 onward; older devices use the builder without a
        // channel and ignore channelId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        Notification.MediaStyle mediaStyle = new Notification.MediaStyle();
        if (token != null) {
            mediaStyle.setMediaSession(token);
        }
        // The indices follow the addAction order below: 0 is previous, 1 is the toggle and 2 is
        // next. Reordering the actions changes what the compact view shows.
        mediaStyle.setShowActionsInCompactView(0, 1, 2);
        // The small icon is always the play icon, whatever the playing state.
        builder.setSmallIcon(R.drawable.ic_notif_play).setContentTitle(title).setContentText(artist).setContentIntent(launchIntent).setOngoing(true).setOnlyAlertOnce(true).setVisibility(Notification.VISIBILITY_PUBLIC).setStyle(mediaStyle).addAction(R.drawable.ic_notif_previous, "Prev", prevIntent).addAction(iconRes, toggleTitle, toggleIntent).addAction(R.drawable.ic_notif_next, "Next", nextIntent);
        if (artwork != null) {
            builder.setLargeIcon(artwork);
        }
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        return notification;
    }
}
