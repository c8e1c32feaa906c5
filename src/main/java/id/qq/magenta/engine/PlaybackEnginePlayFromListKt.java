/*
 * Starts playback of a chosen song inside a list, and makes that list the engine's queue. It finds
 * the song's queue index by id and builds a play order of queue indices, shuffled or natural
 * depending on the shuffle flag. It then points orderPos at that index and hands off to
 * playCurrent. Queue, play order and orderPos are set together, because the skip functions read
 * the song as queue[playOrder[orderPos]].
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.Song;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEnginePlayFromListKt {
    public static final void playFromList(PlaybackEngine engine, List<Song> songs, Song song) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        Intrinsics.checkNotNullParameter(songs, "songs");
        Intrinsics.checkNotNullParameter(song, "song");
        // An empty list falls back to single-song play, which replaces the queue with just this
        // song.
        if (songs.isEmpty()) {
            PlaybackEnginePlayKt.play(engine, song);
            return;
        }
        engine.setQueue$main(songs);
        // Matching is by id. If no entry matches, the order starts at queue index 0, while
        // currentSong is still set to the passed song.
        int startIndex = -1;
        int index = 0;
        Iterator<Song> iterator = songs.iterator();
        while (iterator.hasNext()) {
            if (Intrinsics.areEqual(iterator.next().getId(), song.getId())) {
                startIndex = index;
                break;
            }
            index++;
        }
        if (startIndex < 0) {
            startIndex = 0;
        }
        List newOrder;
        if (engine.isShuffle()) {
            // The start index goes last, so the next skip wraps to the start of the shuffled order
            List current = CollectionsKt.listOf(Integer.valueOf(startIndex));
            IntProgression indices = CollectionsKt.getIndices(songs);
            ArrayList others = new ArrayList<>();
            kotlin.collections.IntIterator indexIterator = indices.iterator();
            while (indexIterator.hasNext()) {
                Object queueIndex = indexIterator.next();
                if (((Number) queueIndex).intValue() != startIndex) {
                    others.add(queueIndex);
                }
            }
            List shuffled = CollectionsKt.toMutableList((Iterable) others);
            Collections.shuffle(shuffled);
            // Example: five songs with startIndex 2 shuffle [0,1,3,4], say to [3,0,4,1], and
            // append 2, giving [3,0,4,1,2], so orderPos becomes 4.
            newOrder = CollectionsKt.plus((Iterable) shuffled, (Collection) current);
        } else {
            newOrder = CollectionsKt.toList(CollectionsKt.getIndices(songs));
        }
        engine.setPlayOrder$main(newOrder);
        engine.setOrderPos$main(engine.getPlayOrder$main().indexOf(startIndex));
        engine.setCurrentSong$main(song);
        engine.setPlaying$main(true);
        PlaybackEnginePlayCurrentKt.playCurrent(engine);
    }
}
