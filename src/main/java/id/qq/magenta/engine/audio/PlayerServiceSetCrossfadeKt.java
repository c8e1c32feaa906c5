/*
 * Sets the crossfade length, clamped to 0–10 seconds (15 becomes 10, -3 becomes 0). Setting it to
 * 0 cancels any fade and restores full volume immediately.
 */
package id.qq.magenta.engine.audio;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class PlayerServiceSetCrossfadeKt {
    public static final void setCrossfade(PlayerService service, int seconds) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        service.setCrossfadeSeconds$main(RangesKt.coerceIn(seconds, 0, 10));
        if (service.getCrossfadeSeconds$main() == 0) {
            PlayerServiceFadeVolumeKt.cancelFade(service);
            service.setFadeVolume$main(1.0f);
            PlayerServiceApplyVolumeKt.applyVolume(service);
        }
    }
}
