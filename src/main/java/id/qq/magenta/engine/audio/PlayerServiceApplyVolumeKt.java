/*
 * Computes the effective volume from the fade level, the base volume and ducking, then pushes it
 * into the ExoPlayer by working directly on its internal implementation.
 */
package id.qq.magenta.engine.audio;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceApplyVolumeKt {
    public static final void applyVolume(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        // Ducking lowers the volume to 30%
        float v = service.getFadeVolume$main() * service.getBaseVolume$main() * (service.getDucked$main() ? PlayerService.DUCK_VOLUME : 1.0f);
        // Example: fade 1.0, base 0.8 and ducked gives 0.24. The product is clamped to the range 0
        // to 1 before it is used.
        try {
            ExoPlayer player = service.getExoPlayer$main();
            if (player != null) {
                float targetVolume = Util.constrainValue(v, 0.0f, 1.0f);
                // Only a changed volume is sent: the renderers receive it scaled by the audio
                // focus multiplier, and the listeners get a volume event.
                if (player.getVolume() != targetVolume) {
                    player.setVolume(targetVolume);
                }
            }
        } catch (Exception e) {
        }
    }
}
