/*
 * Builds a key from chart country and language filter joined by "|". For example, "US" and "all"
 * give "US|all".
 */
package id.qq.magenta.engine;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineChartSelectionKeyKt {
    public static final String chartSelectionKey(PlaybackEngine engine) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        return engine.getSettingsStore$main().getChartCountry() + "|" + engine.getSettingsStore$main().getChartLangFilter();
    }
}
