package id.qq.magenta.engine.yt;

import kotlin.text.RegexKt;

public final class ChartsStoreSaveKt {
    public static final void save(ChartsStore $this$save, ChartsData data) {
        RegexKt.checkNotNullParameter($this$save, "<this>");
        RegexKt.checkNotNullParameter(data, "data");
        try {
            $this$save.getPrefs$main().edit().putString("charts_snapshot_v1", ChartsDataToSnapshotJsonKt.toSnapshotJson(data)).apply();
        } catch (Exception e) {
        }
    }
}
