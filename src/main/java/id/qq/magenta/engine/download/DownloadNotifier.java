/*
 * Builds and shows the status notifications for song downloads: an ongoing progress notification,
 * a completion notice and a failure notice, plus cancellation. All notifications for one song
 * share the id from notificationId$main, so each new post replaces the previous one for that song,
 * and cancel removes whichever is showing. Each path first ensures the download channel exists,
 * then builds through builder(context), which binds that channel on API 26 and above, and hands
 * the result to post. Channel creation, posting and cancelling swallow their exceptions, so
 * notification failures do not propagate to callers.
 */
package id.qq.magenta.engine.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.compose.runtime.internal.StabilityInferred;

import id.qq.magenta.MainActivity;
import id.qq.magenta.data.Song;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

@StabilityInferred(parameters = 1)
public final class DownloadNotifier {
    public static final int $stable = 0;
    private static final String CHANNEL_ID = "magenta_downloads";
    private static final String CHANNEL_NAME = "Downloads";
    /**
     * Offset added to every derived id, which keeps notification ids between 1000 and 100999.
     */
    private static final int ID_BASE = 1000;
    public static final DownloadNotifier INSTANCE = new DownloadNotifier();

    private DownloadNotifier() {
    }

    /**
     * Posts under the same id that ensureForeground passes to startForeground, so calling it for
     * the foreground song updates that notification in place.
     */
    public static void showProgress(Context context, Song song, float progress) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(song, "song");
        ensureChannel(context);
        post(context, song, buildProgressNotification(context, song, progress));
    }

    /**
     * Returns the notification without posting it; ensureForeground hands it straight to
     * startForeground.
     */
    public static Notification buildProgressNotification(Context context, Song song, float progress) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(song, "song");
        ensureChannel(context);
        // progress is clamped to 0..1, then truncated to a whole percent: 0.456 gives 45, 1.7
        // gives 100 and -0.2 gives 0.
        int pct = (int) (RangesKt.coerceIn(progress, 0.0f, 1.0f) * 100);
        // Ongoing keeps the notification from being swiped away during the download, and
        // only-alert-once stops each percentage update from alerting again.
        Notification notification = builder(context).setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle("Downloading " + song.getTitle()).setContentText(song.getArtist() + " — " + pct + "%").setProgress(100, pct, false).setOngoing(true).setOnlyAlertOnce(true).setContentIntent(openAppIntent(context)).build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        return notification;
    }

    public static void showFinished(Context context, Song song) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(song, "song");
        ensureChannel(context);
        // setProgress(0, 0, false) removes the progress bar left by the earlier notification under
        // the same id, and auto-cancel dismisses this one when tapped.
        Notification notification = builder(context).setSmallIcon(android.R.drawable.stat_sys_download_done).setContentTitle("Download complete").setContentText(song.getTitle() + " — " + song.getArtist()).setProgress(0, 0, false).setOngoing(false).setAutoCancel(true).setContentIntent(openAppIntent(context)).build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        post(context, song, notification);
    }

    public static void showFailed(Context context, Song song) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(song, "song");
        // The toast is best effort, since Toast can throw when called from a thread without a
        // Looper; that failure must not prevent the notification below.
        try {
            Toast.makeText(context, "Download failed: " + song.getTitle(), Toast.LENGTH_LONG).show();
        } catch (Exception ignored) {
        }
        ensureChannel(context);
        Notification notification = builder(context).setSmallIcon(android.R.drawable.stat_notify_error).setContentTitle("Download failed").setContentText(song.getTitle() + " — " + song.getArtist()).setOngoing(false).setAutoCancel(true).setContentIntent(openAppIntent(context)).build();
        Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        post(context, song, notification);
    }

    /**
     * Uses the same derived id as post, so it removes whichever notification is showing for the
     * song.
     */
    public static void cancel(Context context, Song song) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(song, "song");
        try {
            NotificationManager nm = manager(context);
            if (nm != null) {
                nm.cancel(notificationId$main(song));
            }
        } catch (Exception ignored) {
        }
    }

    public static int notificationId$main(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        // Masking off the sign bit keeps the remainder non-negative: a hash of -1 becomes
        // 2147483647, which mod 100000 is 83647, giving id 84647. Different song ids can map to
        // the same notification id.
        return ((song.getId().hashCode() & 0x7fffffff) % 100000) + ID_BASE;
    }

    private static void ensureChannel(Context context) {
        // Notification channels exist only from API 26; older versions post without one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager nm = null;
        try {
            Object systemService = context.getSystemService("notification");
            if (systemService instanceof NotificationManager) {
                nm = (NotificationManager) systemService;
            }
            // Called before every post; because the channel id is fixed, repeated calls target the
            // same channel instead of adding new ones.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            if (nm != null) {
                nm.createNotificationChannel(channel);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null when the service is missing or of another type, and callers then skip posting
     * or cancelling.
     */
    private static NotificationManager manager(Context context) {
        Object systemService = context.getSystemService("notification");
        if (systemService instanceof NotificationManager) {
            return (NotificationManager) systemService;
        }
        return null;
    }

    private static Notification.Builder builder(Context context) {
        // From API 26 the builder must carry a channel id; the plain constructor serves older
        // versions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
    }

    /**
     * Tapping any of these notifications opens MainActivity; all of them use request code 0 and
     * the same intent.
     */
    private static PendingIntent openAppIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Intrinsics.checkNotNullExpressionValue(pendingIntent, "getActivity(...)");
        return pendingIntent;
    }

    /**
     * Errors from notify are ignored, so a failed post does not interrupt the download code that
     * called it.
     */
    private static void post(Context context, Song song, Notification notification) {
        try {
            NotificationManager nm = manager(context);
            if (nm != null) {
                nm.notify(notificationId$main(song), notification);
            }
        } catch (Exception ignored) {
        }
    }
}
