/*
 * Re-posts the player notification with freshly built content, but only after startForeground has
 * succeeded. It uses id 1, the same id startForeground uses, so the shown notification is replaced
 * in place. Errors are ignored.
 */
package id.qq.magenta.engine.audio;

import android.app.NotificationManager;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceRefreshNotificationKt {
    public static final void refreshNotification(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        if (service.getForegroundStarted$main()) {
            try {
                Object systemService = service.getSystemService("notification");
                NotificationManager notificationManager = null;
                // The instanceof test also covers a null lookup: the manager stays null and notify
                // is skipped.
                if (systemService instanceof NotificationManager) {
                    notificationManager = (NotificationManager) systemService;
                }
                if (notificationManager != null) {
                    notificationManager.notify(PlayerService.NOTIFICATION_ID, PlayerServiceBuildNotificationKt.buildNotification(service));
                }
            } catch (Exception e) {
            }
        }
    }
}
