/*
 * Records a playback error message on the engine and also shows it to the user as a long toast
 * through the engine's application context.
 */
package id.qq.magenta.engine;

import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineReportPlayErrorKt {
    public static final void reportPlayError(PlaybackEngine engine, String message) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
        engine.setPlayError$main(message);
        Toast.makeText(engine.getAppContext$main(), message, Toast.LENGTH_LONG).show();
    }
}
