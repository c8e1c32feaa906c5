/*
 * Handles the end of a track once per completedReported cycle. The flag is set first, so repeated
 * ended events return early. Then the position ticker stops, and the session is told playback
 * stopped with the position set to the duration. The listener hears onCompleted, and the playing
 * state is reported last.
 */
package id.qq.magenta.engine.audio;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceOnPlayerCompletedKt {
    public static final void onPlayerCompleted(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        if (service.getCompletedReported$main()) {
            return;
        }
        service.setCompletedReported$main(true);
        PlayerServiceStopTickerKt.stopTicker(service);
        MediaSessionManager sessionManager = service.getSessionManager$main();
        if (sessionManager != null) {
            MediaSessionManagerUpdatePlaybackStateKt.updatePlaybackState(sessionManager, false, service.getDurationMs$main(), service.getDurationMs$main());
        }
        PlayerListener listener = service.getListener();
        if (listener != null) {
            listener.onCompleted();
        }
        PlayerServiceReportPlayingStateKt.reportPlayingState(service);
    }
}
