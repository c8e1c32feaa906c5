/*
 * One-off position report to the listener and media session; seekTo calls it so the new position
 * shows without waiting for a tick. It uses the same duration rule as reportPosition but never
 * triggers completion or fading.
 */
package id.qq.magenta.engine.audio;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class PlayerServiceReportPositionNowKt {
    public static final void reportPositionNow(PlayerService service) {
        int durationMs;
        Intrinsics.checkNotNullParameter(service, "<this>");
        ExoPlayer player = service.getExoPlayer$main();
        if (player == null || !service.getPrepared$main()) {
            return;
        }
        try {
            // The position is narrowed to int to match the listener's int arguments.
            int currentPosition = (int) player.getCurrentPosition();
            if (service.getDurationMs$main() > 0) {
                durationMs = service.getDurationMs$main();
            } else {
                // When no stored duration is set, a negative player duration is clamped to 0.
                durationMs = (int) RangesKt.coerceAtLeast(player.getDuration(), 0L);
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
