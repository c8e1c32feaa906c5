package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

public final class ChartsStoreLoadKt {
    public static final ChartsData load(ChartsStore $this$load) {
        Intrinsics.checkNotNullParameter($this$load, "<this>");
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
