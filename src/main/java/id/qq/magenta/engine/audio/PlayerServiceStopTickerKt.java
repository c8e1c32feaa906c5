/*
 * Cancels the pending ticker post; position reporting stays off until startTicker runs again.
 */
package id.qq.magenta.engine.audio;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceStopTickerKt {
    public static final void stopTicker(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        service.getHandler$main().removeCallbacks(service.getTickerRunnable$main());
    }
}
