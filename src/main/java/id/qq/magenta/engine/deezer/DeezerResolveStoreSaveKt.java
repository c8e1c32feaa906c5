/*
 * Adds or replaces one song's entry in the "deezer_resolve_v4" JSON map: it reads the whole map,
 * inserts {"v": videoId, "t": tag} and writes the map back with apply().
 */
package id.qq.magenta.engine.deezer;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class DeezerResolveStoreSaveKt {
    /**
     * Synchronized, so two concurrent saves cannot both read the old map and lose each other's
     * entry in the read-modify-write.
     */
    public static final synchronized void saveResolved(DeezerResolveStore store, String dzSongId, String videoId, String tag) {
        Intrinsics.checkNotNullParameter(store, "<this>");
        Intrinsics.checkNotNullParameter(dzSongId, "dzSongId");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        try {
            String string = store.getPrefs$main().getString("deezer_resolve_v4", "{}");
            if (string == null) {
                string = "{}";
            }
            JSONObject resolved = new JSONObject(string);
            JSONObject entry = new JSONObject();
            entry.put("v", videoId);
            // A null tag leaves "t" out, and resolvedFor reads that back as a null tag.
            if (tag != null) {
                entry.put("t", tag);
            }
            // put replaces any earlier entry for the same song id.
            resolved.put(dzSongId, entry);
            store.getPrefs$main().edit().putString("deezer_resolve_v4", resolved.toString()).apply();
        } catch (Exception e) {
        }
    }
}
