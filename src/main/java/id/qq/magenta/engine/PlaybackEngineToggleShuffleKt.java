/*
 * Flips the shuffle flag and rebuilds the play order around the current queue index, so the same
 * song stays current. The flag changes even when the queue is empty, but the order is then left as
 * it was.
 */
package id.qq.magenta.engine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineToggleShuffleKt {
    public static final void toggleShuffle(PlaybackEngine engine) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        engine.setShuffle$main(!engine.isShuffle());
        if (engine.getQueue$main().isEmpty()) return;
        int currentQueueIndex = PlaybackEngineCurrentIndexKt.currentIndex(engine);
        // A negative result from currentIndex is treated as 0, so orderPos still lands on a valid
        // entry.
        if (currentQueueIndex < 0) currentQueueIndex = 0;
        List newOrder;
        if (engine.isShuffle()) {
            // The current index goes last, so the next skip wraps to the start of the shuffled order
            List current = CollectionsKt.listOf(Integer.valueOf(currentQueueIndex));
            IntProgression indices = CollectionsKt.getIndices(engine.getQueue$main());
            ArrayList others = new ArrayList<>();
            kotlin.collections.IntIterator iterator = indices.iterator();
            while (iterator.hasNext()) {
                Object queueIndex = iterator.next();
                if (((Number) queueIndex).intValue() != currentQueueIndex) {
                    others.add(queueIndex);
                }
            }
            List shuffled = CollectionsKt.toMutableList((Iterable) others);
            Collections.shuffle(shuffled);
            newOrder = CollectionsKt.plus((Iterable) shuffled, (Collection) current);
        } else {
            newOrder = CollectionsKt.toList(CollectionsKt.getIndices(engine.getQueue$main()));
        }
        engine.setPlayOrder$main(newOrder);
        // Example: turning shuffle off with current index 2 gives [0,1,2,3] and orderPos 2.
        // Turning it on puts 2 last, so orderPos becomes size - 1.
        engine.setOrderPos$main(engine.getPlayOrder$main().indexOf(currentQueueIndex));
    }
}
