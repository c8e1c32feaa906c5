/*
 * Writes the store's current liked songs to preferences as a JSON array of objects, using the same
 * five field names and the same key that load reads. Any exception is swallowed, which leaves the
 * previously stored value in place.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.data.Song;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LikedSongsStoreSaveKt {
    public static final void save(LikedSongsStore likedSongsStore) {
        Intrinsics.checkNotNullParameter(likedSongsStore, "<this>");
        try {
            JSONArray jSONArray = new JSONArray();
            for (Song song : likedSongsStore.getLikedSongs()) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("id", song.getId());
                jSONObject.put("title", song.getTitle());
                jSONObject.put("artist", song.getArtist());
                jSONObject.put("duration", song.getDuration());
                jSONObject.put("coverSeed", song.getCoverSeed());
                jSONArray.put(jSONObject);
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            likedSongsStore.getPrefs$main().edit().putString("liked_songs_v1", jSONArray.toString()).apply();
        } catch (Exception unused) {
        }
    }
}
