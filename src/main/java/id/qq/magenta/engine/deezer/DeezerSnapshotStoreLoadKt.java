/*
 * Reads the snapshot JSON saved under "deezer_snapshot_v1" and parses it with
 * deezerSnapshotFromJson. It returns null when nothing is stored, when the text does not parse, or
 * when reading throws.
 */
package id.qq.magenta.engine.deezer;

import kotlin.jvm.internal.Intrinsics;

public final class DeezerSnapshotStoreLoadKt {
    public static final DeezerSnapshot load(DeezerSnapshotStore store) {
        Intrinsics.checkNotNullParameter(store, "<this>");
        DeezerSnapshot snapshot = null;
        try {
            String string = store.getPrefs$main().getString("deezer_snapshot_v1", null);
            if (string == null) {
                return null;
            }
            snapshot = DeezerSnapshotFromJsonKt.deezerSnapshotFromJson(string);
            return snapshot;
        } catch (Exception e) {
            return snapshot;
        }
    }
}
