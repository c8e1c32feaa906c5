/*
 * Pauses when isPlaying reports true and resumes otherwise. Resume does nothing unless the player
 * exists and is prepared.
 */
package id.qq.magenta.engine.audio;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceTogglePlaybackKt {
    public static final void togglePlayback(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        if (PlayerServiceIsPlayingKt.isPlaying(service)) {
            PlayerServicePauseKt.pause(service);
        } else {
            PlayerServiceResumeKt.resume(service);
        }
    }
}
