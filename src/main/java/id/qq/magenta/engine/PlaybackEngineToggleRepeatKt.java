/*
 * Flips the repeat flag and stores the new value in preferences under "repeat_on".
 */
package id.qq.magenta.engine;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineToggleRepeatKt {
    public static final void toggleRepeat(PlaybackEngine engine) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        engine.setRepeat$main(!engine.isRepeat());
        engine.getPrefs$main().edit().putBoolean("repeat_on", engine.isRepeat()).apply();
    }
}
