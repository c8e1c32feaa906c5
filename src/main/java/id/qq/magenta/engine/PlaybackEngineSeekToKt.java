/*
 * Seeks the active playback to an absolute position in milliseconds, passing the value straight to
 * the service link.
 */
package id.qq.magenta.engine;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineSeekToKt {
    public static final void seekTo(PlaybackEngine engine, int positionMs) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        engine.getServiceLink$main().seekTo(positionMs);
    }
}
