/*
 * Tells the listener whether the player is playing, reporting false when there is no player. With
 * no listener it does nothing.
 */
package id.qq.magenta.engine.audio;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceReportPlayingStateKt {
    public static final void reportPlayingState(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        PlayerListener listener = service.getListener();
        if (listener != null) {
            ExoPlayer player = service.getExoPlayer$main();
            listener.onPlayingStateChanged(player != null ? player.isPlaying() : false);
        }
    }
}
