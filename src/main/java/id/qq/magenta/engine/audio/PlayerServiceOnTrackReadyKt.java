/*
 * Finishes preparing the current track once the player signals readiness. It clears the preparing
 * flag and its timeout, records the duration, attaches tone control, and applies the volume or
 * starts a fade-in. It then performs any pending start seek and brings up the foreground
 * notification, session state and position ticker. It is reached from the ready-state and
 * fast-path callbacks, and does nothing when there is no player.
 */
package id.qq.magenta.engine.audio;

import androidx.media3.common.BasePlayer;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class PlayerServiceOnTrackReadyKt {
    public static final void onTrackReady(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        ExoPlayer player = service.getExoPlayer$main();
        if (player == null) {
            return;
        }
        service.setPreparing$main(false);
        // Cancelling the prepare timeout here stops it from firing for a track that is already
        // ready.
        service.getHandler$main().removeCallbacks(service.getPrepareTimeoutRunnable$main());
        service.setPrepared$main(true);
        int durationMs = 0;
        try {
            // ExoPlayer reports an unknown duration as a negative value, and that is stored here
            // as 0.
            durationMs = (int) RangesKt.coerceAtLeast(player.getDuration(), 0L);
        } catch (Exception e) {
            durationMs = 0;
        }
        service.setDurationMs$main(durationMs);
        try {
            // A failure to attach tone control is ignored, so it cannot stop the track from
            // starting.
            ToneControlAttachKt.attach(service.getToneControl$main(), service.getPendingBands$main());
        } catch (Exception e) {
        }
        PlayerServiceApplyVolumeKt.applyVolume(service);
        if (service.getFadeInPending$main()) {
            service.setFadeInPending$main(false);
            // applyVolume has just set the starting level. The fade-in then ramps from the current
            // fadeVolume to full over half the crossfade length.
            PlayerServiceFadeVolumeKt.startFadeTo(service, 1.0f, PlayerServiceFadeVolumeKt.crossfadeHalfMs(service));
        }
        if (service.getPendingStartMs$main() > 0) {
            int seek = service.getPendingStartMs$main();
            // The pending start is cleared before seeking, so it is used only once, even if the
            // seek throws. With durationMs 0 (unknown length) the seek still happens. With
            // durationMs 5000 and a start of 6000 it is skipped.
            service.setPendingStartMs$main(0);
            try {
                // Only seek when the start position lies inside a known duration.
                if (service.getDurationMs$main() <= 0 || seek < service.getDurationMs$main()) {
                    player.seekTo(player.getCurrentMediaItemIndex(), seek);
                }
            } catch (Exception e) {
            }
        }
        // These steps run after the seek, so the first position report reflects the start
        // position.
        PlayerServiceStartForegroundWithNotificationKt.startForegroundWithNotification(service);
        PlayerServiceSyncSessionMetadataKt.syncSessionMetadata(service);
        PlayerServiceSyncPlaybackStateKt.syncPlaybackState(service);
        PlayerServiceStartTickerKt.startTicker(service);
        PlayerServiceReportPositionKt.reportPosition(service);
    }
}
