/*
 * Schedules the ticker runnable 200 ms ahead. Any pending post is removed first, so repeated calls
 * never leave two ticks queued.
 */
package id.qq.magenta.engine.audio;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceStartTickerKt {
    public static final void startTicker(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        service.getHandler$main().removeCallbacks(service.getTickerRunnable$main());
        service.getHandler$main().postDelayed(service.getTickerRunnable$main(), PlayerService.TICKER_INTERVAL_MS);
    }
}
