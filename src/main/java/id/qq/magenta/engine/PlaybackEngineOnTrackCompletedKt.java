/*
 * Decides what happens after a track finishes: replay the same track, stop, or advance to the next
 * one.
 */
package id.qq.magenta.engine;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineOnTrackCompletedKt {
    public static final void onTrackCompleted(PlaybackEngine engine) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        // The session is finalized as completed before any of the three branches changes playback.
        PlaybackEngineFinalizeListenKt.finalizeListenSession(engine, true);
        if (engine.isRepeat()) {
            // Repeat restarts the same track from 0 and keeps playing, without touching the queue.
            engine.getServiceLink$main().seekTo(0);
            engine.getServiceLink$main().resume();
            engine.setPlaying$main(true);
        } else if (!engine.getSettingsStore$main().getAutoplay() || engine.getQueue$main().isEmpty()) {
            engine.setPlaying$main(false);
        } else {
            PlaybackEngineSkipNextKt.skipNext(engine);
        }
    }
}
