/*
 * Looks up a persisted video id in the JSON map kept under one SharedPreferences entry.
 */
package id.qq.magenta.engine.image;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ThumbnailStoreVideoIdForKt {
    /** Return the persisted videoId for [key], or null. */
    public static final synchronized String videoIdFor(ThumbnailStore store, String key) {
        Intrinsics.checkNotNullParameter(store, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            String string = store.getPrefs$main().getString("thumb_resolved_v1", "{}");
            String json = string;
            if (string == null) json = "{}";
            JSONObject map = new JSONObject(json);
            String optString = map.optString(key, "");
            Intrinsics.checkNotNull(optString);
            String s = optString;
            // An absent key and a stored empty string both give null. A map that cannot be parsed
            // also ends in null through the catch.
            if (s.length() > 0) return s;
            return null;
        } catch (Exception unused) {
            return null;
        }
    }
}
