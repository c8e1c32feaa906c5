/*
 * Builds an immutable PendingIntent that starts PlayerService with the given action. Calls with
 * the same action and requestCode return the same PendingIntent, updated in place.
 */
package id.qq.magenta.engine.audio;

import android.app.PendingIntent;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceServicePendingIntentKt {
    public static final PendingIntent servicePendingIntent(PlayerService service, String action, int requestCode) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        Intent intent = new Intent(service, PlayerService.class).setAction(action);
        Intrinsics.checkNotNullExpressionValue(intent, "setAction(...)");
        PendingIntent pendingIntent = PendingIntent.getService(service, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Intrinsics.checkNotNullExpressionValue(pendingIntent, "getService(...)");
        return pendingIntent;
    }
}
