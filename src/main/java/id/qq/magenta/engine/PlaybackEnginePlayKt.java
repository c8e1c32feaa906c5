/*
 * Plays a single song. If it is already the current song and a video id is loaded, it resumes and
 * applies any pending start. Otherwise it replaces the queue with only that song and starts it
 * through playCurrent.
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.Song;

import kotlin.text.RegexKt;

public final class PlaybackEnginePlayKt {
    public static final void play(PlaybackEngine engine, Song song) {
        RegexKt.checkNotNullParameter(engine, "<this>");
        RegexKt.checkNotNullParameter(song, "song");
        Song currentSong = engine.getCurrentSong();
        if (RegexKt.areEqual(song.getId(), currentSong != null ? currentSong.getId() : null) && engine.getCurrentVideoId$main() != null) {
            engine.getServiceLink$main().resume();
            engine.setPlaying$main(true);
            // The pending position is reset to 0 after one seek, so a later resume does not jump
            // again; the fresh-start path leaves it untouched here.
            if (engine.getPendingStartMs$main() > 0) {
                engine.getServiceLink$main().seekTo(engine.getPendingStartMs$main());
                engine.setPendingStartMs$main(0);
                return;
            }
            return;
        }
        engine.setQueue$main(RegexKt.listOf(song));
        engine.setPlayOrder$main(RegexKt.listOf(Integer.valueOf(0)));
        engine.setOrderPos$main(0);
        engine.setCurrentSong$main(song);
        engine.setPlaying$main(true);
        PlaybackEnginePlayCurrentKt.playCurrent(engine);
    }
}
