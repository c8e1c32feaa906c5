package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

public final class ChartsStoreSaveKt {
    public static final void save(ChartsStore $this$save, ChartsData data) {
        Intrinsics.checkNotNullParameter($this$save, "<this>");
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            $this$save.getPrefs$main().edit().putString("charts_snapshot_v1", ChartsDataToSnapshotJsonKt.toSnapshotJson(data)).apply();
        } catch (Exception e) {
        }
    }
}
