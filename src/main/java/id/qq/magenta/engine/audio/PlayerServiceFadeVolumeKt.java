/*
 * Runs volume fades on the service's handler by interpolating over elapsed time. startFadeTo
 * records the start volume, the clamped target, the start time and the duration in service fields,
 * then posts fadeRunnable. Each stepFade computes progress from the clock, writes fadeVolume,
 * applies it, and reposts fadeRunnable every 50 ms until progress reaches 1. cancelFade removes
 * pending steps and leaves the current volume where it is.
 */
package id.qq.magenta.engine.audio;

import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class PlayerServiceFadeVolumeKt {
    public static final long crossfadeHalfMs(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        // Half the crossfade length in ms. For example, crossfadeSeconds 6 gives 3000.
        return service.getCrossfadeSeconds$main() * 500L;
    }

    public static final void cancelFade(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        service.getHandler$main().removeCallbacks(service.getFadeRunnable$main());
    }

    public static final void startFadeTo(PlayerService service, float target, long durationMs) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        // Pending steps are removed first, so a new fade replaces the old one and starts from
        // whatever volume that fade had reached.
        service.getHandler$main().removeCallbacks(service.getFadeRunnable$main());
        service.setFadeStartVolume$main(service.getFadeVolume$main());
        service.setFadeTargetVolume$main(RangesKt.coerceIn(target, 0.0f, 1.0f));
        service.setFadeStartMs$main(SystemClock.uptimeMillis());
        // Durations under 50 ms are raised to 50, so the division in stepFade never divides by
        // zero.
        service.setFadeDurationMs$main(RangesKt.coerceAtLeast(durationMs, 50L));
        service.getHandler$main().post(service.getFadeRunnable$main());
    }

    public static final void stepFade(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        long now = SystemClock.uptimeMillis();
        // Progress t is elapsed time over duration, clamped to 0..1. For a 1000 ms fade from 0.2
        // to 1.0, at 250 ms t is 0.25 and the volume is 0.2 + 0.8 × 0.25 = 0.4.
        float t = RangesKt.coerceIn(((float) (now - service.getFadeStartMs$main())) / ((float) service.getFadeDurationMs$main()), 0.0f, 1.0f);
        float startVolume = service.getFadeStartVolume$main();
        service.setFadeVolume$main(service.getFadeStartVolume$main() + ((service.getFadeTargetVolume$main() - startVolume) * t));
        PlayerServiceApplyVolumeKt.applyVolume(service);
        // Because t is clamped to 1, the last step lands exactly on the target, and after it no
        // further step is posted.
        if (t < 1.0f) {
            service.getHandler$main().postDelayed(service.getFadeRunnable$main(), 50L);
        }
    }
}
