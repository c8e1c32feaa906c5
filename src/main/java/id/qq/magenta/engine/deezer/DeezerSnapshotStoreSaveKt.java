/*
 * Serializes a snapshot with toJsonString and stores it under "deezer_snapshot_v1", the key that
 * load reads.
 */
package id.qq.magenta.engine.deezer;

import kotlin.jvm.internal.Intrinsics;

public final class DeezerSnapshotStoreSaveKt {
    public static final void save(DeezerSnapshotStore store, DeezerSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(store, "<this>");
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        try {
            String jsonString = DeezerSnapshotToJsonKt.toJsonString(snapshot);
            // toJsonString returns "" on failure, so a failed serialization keeps the previously
            // saved snapshot instead of overwriting it.
            if (jsonString.length() > 0) {
                store.getPrefs$main().edit().putString("deezer_snapshot_v1", jsonString).apply();
            }
        } catch (Exception e) {
        }
    }
}
