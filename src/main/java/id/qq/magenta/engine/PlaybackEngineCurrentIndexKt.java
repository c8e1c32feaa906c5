/*
 * Finds the queue position of the current song by comparing song ids. It returns -1 when there is
 * no current song or no match.
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.Song;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineCurrentIndexKt {
    public static final int currentIndex(PlaybackEngine engine) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        Song current = engine.getCurrentSong();
        if (current == null) {
            return -1;
        }
        int index = 0;
        for (Song song : engine.getQueue$main()) {
            // Ids are compared instead of objects, and the first match wins. For example, queue
            // [a, b, c] with current b returns 1.
            if (Intrinsics.areEqual(song.getId(), current.getId())) {
                return index;
            }
            index++;
        }
        return -1;
    }
}
