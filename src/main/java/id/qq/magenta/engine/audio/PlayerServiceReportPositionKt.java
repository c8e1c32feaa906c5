/*
 * Periodic position report that also drives end-of-track handling and the crossfade fade-out. It
 * reads position and duration and reports completion once when within 500 ms of the end. Otherwise
 * it may start a fade-out, then sends the position to the listener and the media session. It does
 * nothing until the player exists and is prepared, and errors are swallowed.
 */
package id.qq.magenta.engine.audio;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class PlayerServiceReportPositionKt {
    public static final void reportPosition(PlayerService service) {
        int durationMs;
        Intrinsics.checkNotNullParameter(service, "<this>");
        ExoPlayer player = service.getExoPlayer$main();
        if (player == null || !service.getPrepared$main()) {
            return;
        }
        try {
            int currentPosition = (int) player.getCurrentPosition();
            // A positive stored duration wins. Otherwise the player's duration is used, clamped so
            // a negative (unknown) value becomes 0, which disables both the end check and the fade
            // check below.
            if (service.getDurationMs$main() > 0) {
                durationMs = service.getDurationMs$main();
            } else {
                durationMs = (int) RangesKt.coerceAtLeast(player.getDuration(), 0L);
            }
            // Example: with duration 180000, position 179600 is at or past 179500, so completion
            // fires. completedReported keeps this to once until resume or seekTo clears it.
            if (durationMs > 0 && currentPosition >= durationMs - PlayerService.EARLY_END_MARGIN_MS && !service.getCompletedReported$main()) {
                service.setCompletedReported$main(true);
                // The ticker stops and the session gets a final paused state at the full duration.
                // The return skips the normal position report for this tick.
                PlayerServiceStopTickerKt.stopTicker(service);
                MediaSessionManager sessionManager = service.getSessionManager$main();
                if (sessionManager != null) {
                    MediaSessionManagerUpdatePlaybackStateKt.updatePlaybackState(sessionManager, false, durationMs, durationMs);
                }
                PlayerListener listener = service.getListener();
                if (listener != null) {
                    listener.onCompleted();
                    return;
                }
                return;
            } else if (service.getCrossfadeSeconds$main() > 0 && durationMs > 0 && service.getFadeOutGeneration$main() != service.getPlayGeneration$main()) {
                // Start fading out once the remaining time falls within half the crossfade window
                long crossfadeHalfMs = PlayerServiceFadeVolumeKt.crossfadeHalfMs(service);
                long remainingMs = durationMs - currentPosition;
                // Example: if crossfadeHalfMs gives 2500 and 2000 ms remain, the volume fades to 0
                // over those 2000 ms. Setting fadeOutGeneration to playGeneration limits this to
                // one fade-out per playback generation, and the 1 <= bound excludes positions at
                // or past the end.
                if (1 <= remainingMs && remainingMs <= crossfadeHalfMs) {
                    service.setFadeOutGeneration$main(service.getPlayGeneration$main());
                    PlayerServiceFadeVolumeKt.startFadeTo(service, 0.0f, remainingMs);
                }
            }
            PlayerListener listener = service.getListener();
            if (listener != null) {
                listener.onPosition(currentPosition, durationMs);
            }
            MediaSessionManager sessionManager = service.getSessionManager$main();
            if (sessionManager != null) {
                MediaSessionManagerUpdatePlaybackStateKt.updatePlaybackState(sessionManager, player.isPlaying(), currentPosition, durationMs);
            }
        } catch (Exception e) {
        }
    }
}
