/*
 * Creates the playback notification channel once per service. The channelCreated flag
 * short-circuits later calls, and devices below API 26 skip the work because notification channels
 * only exist from that level. The flag is set whenever the steps finish without an exception, even
 * if no NotificationManager was found. A thrown exception is swallowed and leaves the flag false,
 * so the next call tries again.
 */
package id.qq.magenta.engine.audio;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceEnsureChannelKt {
    public static final void ensureChannel(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        if (service.getChannelCreated$main()) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        try {
            Object systemService = service.getSystemService("notification");
            NotificationManager notificationManager = systemService instanceof NotificationManager ? (NotificationManager) systemService : null;
            NotificationChannel channel = new NotificationChannel(PlayerService.CHANNEL_ID, PlayerService.CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            service.setChannelCreated$main(true);
        } catch (Exception e) {
        }
    }
}
