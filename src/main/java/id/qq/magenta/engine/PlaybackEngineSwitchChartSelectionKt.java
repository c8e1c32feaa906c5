/*
 * Empties the chart songs, chart entries and weekly and all-time artist lists before calling
 * applyChartSnapshots, so nothing from the previous selection remains unless that call sets it.
 */
package id.qq.magenta.engine;

import kotlin.collections.EmptyList;
import kotlin.text.RegexKt;

public final class PlaybackEngineSwitchChartSelectionKt {
    public static final void switchChartSelection(PlaybackEngine engine) {
        RegexKt.checkNotNullParameter(engine, "<this>");
        EmptyList emptyList = EmptyList.INSTANCE;
        engine.setChartSongs$main(emptyList);
        engine.setChartEntries$main(emptyList);
        engine.setWeeklyArtists$main(emptyList);
        engine.setAllTimeArtists$main(emptyList);
        PlaybackEngineApplyChartSnapshotsKt.applyChartSnapshots(engine);
    }
}
