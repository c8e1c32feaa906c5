/*
 * Writes ChartsData as snapshot JSON under the key that load reads. A failure while serialising is
 * swallowed before anything is written, which leaves the previous snapshot in place.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

public final class ChartsStoreSaveKt {
    public static final void save(ChartsStore store, ChartsData data) {
        Intrinsics.checkNotNullParameter(store, "<this>");
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            store.getPrefs$main().edit().putString("charts_snapshot_v1", ChartsDataToSnapshotJsonKt.toSnapshotJson(data)).apply();
        } catch (Exception e) {
        }
    }
}
