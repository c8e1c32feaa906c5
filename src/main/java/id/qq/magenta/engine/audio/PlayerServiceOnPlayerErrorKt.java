/*
 * Returns the service to an idle state after a forwarded player error. Prepare flags are cleared,
 * and the ticker and any running fade are stopped. Volume goes back to full with no pending
 * fade-in, and fadeOutGeneration is set to -1. Only then is the listener told via onError,
 * followed by a playing-state report. Because prepared is cleared, a later ended event cannot
 * report completion.
 */
package id.qq.magenta.engine.audio;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceOnPlayerErrorKt {
    public static final void onPlayerError(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        service.setPreparing$main(false);
        service.setPrepared$main(false);
        PlayerServiceStopTickerKt.stopTicker(service);
        PlayerServiceFadeVolumeKt.cancelFade(service);
        service.setFadeVolume$main(1.0f);
        service.setFadeInPending$main(false);
        service.setFadeOutGeneration$main(-1);
        PlayerListener listener = service.getListener();
        if (listener != null) {
            listener.onError();
        }
        PlayerServiceReportPlayingStateKt.reportPlayingState(service);
    }
}
