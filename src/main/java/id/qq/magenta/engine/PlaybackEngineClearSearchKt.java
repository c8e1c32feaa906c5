/*
 * Resets search state: it stops any running search job, then clears the results and the searching
 * flag.
 */
package id.qq.magenta.engine;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

public final class PlaybackEngineClearSearchKt {
    public static final void clearSearch(PlaybackEngine engine) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        Job job = engine.getSearchJob$main();
        if (job != null) {
            // Cancellation comes first, so the running search is asked to stop before the shown
            // state is reset.
            job.cancel(null);
        }
        engine.setSearchResults$main(null);
        engine.setSearching$main(false);
    }
}
