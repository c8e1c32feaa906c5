/*
 * Promotes the service to the foreground with notification id 1 and records success in
 * foregroundStarted, which gates refreshNotification. A failure leaves the flag false.
 */
package id.qq.magenta.engine.audio;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceStartForegroundWithNotificationKt {
    public static final void startForegroundWithNotification(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        try {
            service.startForeground(PlayerService.NOTIFICATION_ID, PlayerServiceBuildNotificationKt.buildNotification(service));
            service.setForegroundStarted$main(true);
        } catch (Exception e) {
            service.setForegroundStarted$main(false);
        }
    }
}
