/*
 * Reads the saved charts snapshot from the store's preferences and parses it, returning null when
 * nothing is saved or the snapshot cannot be read.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

public final class ChartsStoreLoadKt {
    public static final ChartsData load(ChartsStore store) {
        Intrinsics.checkNotNullParameter(store, "<this>");
        try {
            // This key must match the one that ChartsStoreSaveKt.save writes.
            String json = store.getPrefs$main().getString("charts_snapshot_v1", null);
            if (json == null) {
                return null;
            }
            return ChartsDataFromSnapshotJsonKt.chartsDataFromSnapshotJson(json);
        } catch (Exception e) {
            return null;
        }
    }
}
