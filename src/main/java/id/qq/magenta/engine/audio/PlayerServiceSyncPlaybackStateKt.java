/*
 * Pushes the playing flag, the current position and the stored durationMs to the media session.
 * Unlike reportPosition, it does not fall back to the player's duration, so an unset durationMs is
 * passed through unchanged.
 */
package id.qq.magenta.engine.audio;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceSyncPlaybackStateKt {
    public static final void syncPlaybackState(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        MediaSessionManager sessionManager = service.getSessionManager$main();
        if (sessionManager != null) {
            MediaSessionManagerUpdatePlaybackStateKt.updatePlaybackState(sessionManager, PlayerServiceIsPlayingKt.isPlaying(service), PlayerServiceCurrentPositionMsKt.currentPositionMs(service), service.getDurationMs$main());
        }
    }
}
