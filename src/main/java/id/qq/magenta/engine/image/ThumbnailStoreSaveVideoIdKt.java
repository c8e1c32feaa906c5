/*
 * Persists one key-to-video-id mapping inside a single JSON string stored under one
 * SharedPreferences entry.
 */
package id.qq.magenta.engine.image;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ThumbnailStoreSaveVideoIdKt {
    /** Persist [videoId] against [key]. */
    public static final synchronized void saveVideoId(ThumbnailStore store, String key, String videoId) {
        Intrinsics.checkNotNullParameter(store, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        try {
            String string = store.getPrefs$main().getString("thumb_resolved_v1", "{}");
            String existing = string;
            if (string == null) existing = "{}";
            JSONObject map = new JSONObject(existing);
            // An existing value for the key is overwritten.
            map.put(key, videoId);
            // apply() writes to disk asynchronously. If the stored JSON cannot be parsed, the
            // exception is swallowed and nothing is saved.
            store.getPrefs$main().edit().putString("thumb_resolved_v1", map.toString()).apply();
        } catch (Exception unused) {
        }
    }
}
