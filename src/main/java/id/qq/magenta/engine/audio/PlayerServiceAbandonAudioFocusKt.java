/*
 * Gives up audio focus for the service's focus listener, the one the focus is tied to. With no
 * audio manager it does nothing, and any error is ignored.
 */
package id.qq.magenta.engine.audio;

import android.media.AudioManager;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceAbandonAudioFocusKt {
    public static final void abandonAudioFocus(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        try {
            AudioManager audioManager = service.getAudioManager$main();
            if (audioManager != null) {
                audioManager.abandonAudioFocus(service.getFocusListener$main());
            }
        } catch (Exception e) {
        }
    }
}
