/*
 * Resumes a prepared, paused player. It rewinds a finished track, applies the volume, starts
 * playing, and fades back in if the volume was left below full. It then refreshes the notification
 * and session and restarts position ticks. Errors go to the listener's onError.
 */
package id.qq.magenta.engine.audio;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceResumeKt {
    public static final void resume(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        ExoPlayer player = service.getExoPlayer$main();
        if (player == null || !service.getPrepared$main()) {
            return;
        }
        try {
            if (player.isPlaying()) {
                return;
            }
            if (service.getCompletedReported$main()) {
                service.setCompletedReported$main(false);
                // The value stays -1 if getDuration throws, which skips the rewind below.
                long duration = -1;
                try {
                    duration = player.getDuration();
                } catch (Exception e) {
                }
                // Restart from the beginning if playback had reached the end
                if (duration > 0 && player.getCurrentPosition() >= duration - PlayerService.EARLY_END_MARGIN_MS) {
                    // Example: with duration 200000, position 199600 is within 500 ms of the end,
                    // so playback restarts at 0 of the same item.
                    player.seekTo(player.getCurrentMediaItemIndex(), 0L);
                }
            }
            PlayerServiceApplyVolumeKt.applyVolume(service);
            player.setPlayWhenReady(true);
            // A fade level below 1 is ramped back to 1 over crossfadeHalfMs.
            if (service.getFadeVolume$main() < 1.0f) {
                PlayerServiceFadeVolumeKt.startFadeTo(service, 1.0f, PlayerServiceFadeVolumeKt.crossfadeHalfMs(service));
            }
            PlayerServiceRefreshNotificationKt.refreshNotification(service);
            PlayerServiceSyncPlaybackStateKt.syncPlaybackState(service);
            PlayerServiceStartTickerKt.startTicker(service);
        } catch (Exception e) {
            PlayerListener listener = service.getListener();
            if (listener != null) {
                listener.onError();
            }
        }
    }
}
