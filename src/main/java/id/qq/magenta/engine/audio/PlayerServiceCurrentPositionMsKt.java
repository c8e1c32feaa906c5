/*
 * Reads the player's playback position in milliseconds as an int. It returns 0 when no player
 * exists or the player call throws, so callers never see an exception from it.
 */
package id.qq.magenta.engine.audio;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceCurrentPositionMsKt {
    public static final int currentPositionMs(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        try {
            ExoPlayer player = service.getExoPlayer$main();
            return player != null ? (int) player.getCurrentPosition() : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
