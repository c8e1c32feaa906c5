/*
 * Asks the audio manager for focus on behalf of focusListener. The request result is not checked,
 * and a missing manager or a failure leaves playback untouched.
 */
package id.qq.magenta.engine.audio;

import android.media.AudioManager;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceRequestAudioFocusKt {
    public static final void requestAudioFocus(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        try {
            AudioManager audioManager = service.getAudioManager$main();
            if (audioManager != null) {
                audioManager.requestAudioFocus(service.getFocusListener$main(), AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        } catch (Exception e) {
        }
    }
}
