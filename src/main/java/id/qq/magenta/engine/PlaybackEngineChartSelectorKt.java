/*
 * Returns the current chart language filter as a non-null string. The chart snapshots use it as
 * the selector part of the main chart key.
 */
package id.qq.magenta.engine;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineChartSelectorKt {
    public static final String chartSelector(PlaybackEngine engine) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        String chartLangFilter = engine.getSettingsStore$main().getChartLangFilter();
        // Throws if the settings store yields null, so callers never build a key from a null
        // filter.
        Intrinsics.checkNotNullExpressionValue(chartLangFilter, "<get-chartLangFilter>(...)");
        return chartLangFilter;
    }
}
