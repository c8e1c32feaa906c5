/*
 * Restores the last-played snapshot from the JSON string stored under "last_played_v1" by
 * LastPlayedStoreSaveKt.save. It returns null when the key is absent, when the id is missing or
 * empty, or when parsing throws. Other missing fields fall back to defaults: title, artist and
 * duration become "", and coverSeed, positionMs and savedAt become 0.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.data.Song;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class LastPlayedStoreLoadKt {
    public static final LastPlayed load(LastPlayedStore lastPlayedStore) {
        Intrinsics.checkNotNullParameter(lastPlayedStore, "<this>");
        try {
            String string = lastPlayedStore.getPrefs$main().getString("last_played_v1", null);
            if (string == null) {
                return null;
            }
            JSONObject jSONObject = new JSONObject(string);
            String id = jSONObject.optString("id", "");
            Intrinsics.checkNotNull(id);
            // An empty id is treated as no snapshot, because a Song without an id cannot be
            // identified.
            if (id.length() == 0) {
                return null;
            }
            String title = jSONObject.optString("title", "");
            Intrinsics.checkNotNullExpressionValue(title, "optString(...)");
            String artist = jSONObject.optString("artist", "");
            Intrinsics.checkNotNullExpressionValue(artist, "optString(...)");
            String duration = jSONObject.optString("duration", "");
            Intrinsics.checkNotNullExpressionValue(duration, "optString(...)");
            // positionMs is read as an int and savedAt as a long, matching the types written by
            // save.
            return new LastPlayed(new Song(id, title, artist, duration, jSONObject.optInt("coverSeed", 0)), jSONObject.optInt("positionMs", 0), jSONObject.optLong("savedAt", 0L));
        } catch (Exception e) {
            return null;
        }
    }
}
