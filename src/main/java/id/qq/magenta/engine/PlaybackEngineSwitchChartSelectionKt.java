/*
 * Empties the chart songs, chart entries and weekly and all-time artist lists before calling
 * applyChartSnapshots, so nothing from the previous selection remains unless that call sets it.
 */
package id.qq.magenta.engine;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineSwitchChartSelectionKt {
    public static final void switchChartSelection(PlaybackEngine engine) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        List emptyList = CollectionsKt.emptyList();
        engine.setChartSongs$main(emptyList);
        engine.setChartEntries$main(emptyList);
        engine.setWeeklyArtists$main(emptyList);
        engine.setAllTimeArtists$main(emptyList);
        PlaybackEngineApplyChartSnapshotsKt.applyChartSnapshots(engine);
    }
}
