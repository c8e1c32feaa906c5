/*
 * Toggles playback of the current song. Pausing also saves the last-played position. Resuming uses
 * the service link when a video id is loaded, and otherwise starts the song through playCurrent.
 */
package id.qq.magenta.engine;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineTogglePlayPauseKt {
    public static final void togglePlayPause(PlaybackEngine engine) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        if (engine.getCurrentSong() == null) return;
        if (engine.isPlaying()) {
            engine.getServiceLink$main().pause();
            engine.setPlaying$main(false);
            PlaybackEngineSaveLastPlayedKt.saveLastPlayed(engine);
        } else if (engine.getCurrentVideoId$main() != null) {
            engine.getServiceLink$main().resume();
            engine.setPlaying$main(true);
        } else {
            engine.setPlaying$main(true);
            PlaybackEnginePlayCurrentKt.playCurrent(engine);
        }
    }
}
