package id.qq.magenta.engine.yt;

import kotlin.text.RegexKt;

public final class ChartsStoreLoadKt {
    public static final ChartsData load(ChartsStore $this$load) {
        RegexKt.checkNotNullParameter($this$load, "<this>");
        try {
            String json = $this$load.getPrefs$main().getString("charts_snapshot_v1", null);
            if (json == null) {
                return null;
            }
            return ChartsDataFromSnapshotJsonKt.chartsDataFromSnapshotJson(json);
        } catch (Exception e) {
            return null;
        }
    }
}
