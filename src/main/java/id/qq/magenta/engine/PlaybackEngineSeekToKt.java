/*
 * Seeks the active playback to an absolute position in milliseconds, passing the value straight to
 * the service link.
 */
package id.qq.magenta.engine;

import kotlin.text.RegexKt;

public final class PlaybackEngineSeekToKt {
    public static final void seekTo(PlaybackEngine engine, int positionMs) {
        RegexKt.checkNotNullParameter(engine, "<this>");
        engine.getServiceLink$main().seekTo(positionMs);
    }
}
