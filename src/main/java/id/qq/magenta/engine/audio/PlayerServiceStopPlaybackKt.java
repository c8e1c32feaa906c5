/*
 * Tears playback down completely and stops the service. Ticker and prepare-timeout callbacks are
 * cancelled first, then the preparation, fade, focus and queue state is reset and tone control is
 * released. The player is then stopped and emptied, focus is abandoned, and the session is marked
 * stopped and inactive. Foreground is dropped before the listener hears the new state.
 */
package id.qq.magenta.engine.audio;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceStopPlaybackKt {
    public static final void stopPlayback(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        PlayerServiceStopTickerKt.stopTicker(service);
        service.getHandler$main().removeCallbacks(service.getPrepareTimeoutRunnable$main());
        service.setPreparing$main(false);
        service.setPrepared$main(false);
        service.setPendingStartMs$main(0);
        service.setFocusResumePending$main(false);
        service.setDucked$main(false);
        PlayerServiceFadeVolumeKt.cancelFade(service);
        service.setFadeVolume$main(1.0f);
        service.setFadeInPending$main(false);
        service.setFadeOutGeneration$main(-1);
        service.setCurrentStreamUrl$main(null);
        service.setPrebufferedNextUrl$main(null);
        service.setFastPathReadyPending$main(false);
        ToneControlReleaseKt.release(service.getToneControl$main());
        // Stopping and removing items sit in separate try blocks, so a failure in one does not
        // skip the other.
        try {
            ExoPlayer player = service.getExoPlayer$main();
            if (player != null) {
                player.stop();
            }
        } catch (Exception e) {
        }
        try {
            ExoPlayer player = service.getExoPlayer$main();
            if (player != null) {
                // Integer.MAX_VALUE as the end index covers the whole playlist, because the player
                // clamps it to the playlist size.
                player.removeMediaItems(0, Integer.MAX_VALUE);
            }
        } catch (Exception e) {
        }
        PlayerServiceAbandonAudioFocusKt.abandonAudioFocus(service);
        MediaSessionManager sessionManager = service.getSessionManager$main();
        if (sessionManager != null) {
            MediaSessionManagerUpdatePlaybackStateKt.updatePlaybackState(sessionManager, false, 0L, 0L);
        }
        MediaSessionManager sessionManager2 = service.getSessionManager$main();
        if (sessionManager2 != null) {
            MediaSessionManagerSetActiveKt.setActive(sessionManager2, false);
        }
        try {
            service.stopForeground(true);
        } catch (Exception e) {
        }
        service.setForegroundStarted$main(false);
        // This runs after the player is stopped, so the listener receives false.
        PlayerServiceReportPlayingStateKt.reportPlayingState(service);
        service.stopSelf();
    }
}
