/*
 * Reports whether the service's player exists and is currently playing. It returns false when
 * there is no player or the query throws, so it can be called before the player is created.
 */
package id.qq.magenta.engine.audio;

import androidx.media3.common.BasePlayer;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceIsPlayingKt {
    public static final boolean isPlaying(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        try {
            ExoPlayer player = service.getExoPlayer$main();
            if (player == null || !((BasePlayer) player).isPlaying()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
