/*
 * Pauses a playing player and resets the state around it: position ticks stop, any running fade is
 * cancelled, volume goes back to full, and then the notification and media session are refreshed.
 * Nothing happens when there is no player or it is not playing.
 */
package id.qq.magenta.engine.audio;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServicePauseInternalKt {
    public static final void pauseInternal(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        ExoPlayer player = service.getExoPlayer$main();
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.setPlayWhenReady(false);
                    PlayerServiceStopTickerKt.stopTicker(service);
                    PlayerServiceFadeVolumeKt.cancelFade(service);
                    // Resetting the fade factor to 1 means a later resume sees no fade in progress
                    // and skips its fade-in branch.
                    service.setFadeVolume$main(1.0f);
                    PlayerServiceApplyVolumeKt.applyVolume(service);
                    PlayerServiceRefreshNotificationKt.refreshNotification(service);
                    PlayerServiceSyncPlaybackStateKt.syncPlaybackState(service);
                }
            } catch (Exception e) {
                // A failure in any step above is reported to the listener as a single onError.
                PlayerListener listener = service.getListener();
                if (listener != null) {
                    listener.onError();
                }
            }
        }
    }
}
