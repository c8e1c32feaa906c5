/*
 * Seeks within the current item and sends the new position out at once through reportPositionNow.
 * Failures reach the listener's onError.
 */
package id.qq.magenta.engine.audio;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceSeekToKt {
    public static final void seekTo(PlayerService service, int positionMs) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        ExoPlayer player = service.getExoPlayer$main();
        if (player == null || !service.getPrepared$main()) {
            return;
        }
        try {
            // A target more than 500 ms before the end re-arms completion. With duration 200000,
            // target 150000 clears the flag and target 199700 leaves it. With durationMs 0 the
            // bound is -500, so no non-negative target clears it.
            if (positionMs < service.getDurationMs$main() - PlayerService.EARLY_END_MARGIN_MS) {
                service.setCompletedReported$main(false);
            }
            player.seekTo(player.getCurrentMediaItemIndex(), positionMs);
            PlayerServiceReportPositionNowKt.reportPositionNow(service);
        } catch (Exception e) {
            PlayerListener listener = service.getListener();
            if (listener != null) {
                listener.onError();
            }
        }
    }
}
