/*
 * Reads the liked songs back from preferences, where save keeps them as a JSON array string under
 * liked_songs_v1, and rebuilds one Song for each usable entry. A missing key returns an empty
 * list, and so does any exception while parsing, so callers always get a list rather than an
 * error.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.data.Song;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LikedSongsStoreLoadKt {
    public static final List<Song> load(LikedSongsStore likedSongsStore) {
        List arrayList;
        Intrinsics.checkNotNullParameter(likedSongsStore, "<this>");
        try {
            String string = likedSongsStore.getPrefs$main().getString("liked_songs_v1", (String) null);
            if (string == null) {
                return CollectionsKt.emptyList();
            }
            JSONArray jSONArray = new JSONArray(string);
            List loaded = new ArrayList();
            arrayList = loaded;
            int length = jSONArray.length();
            // Slots that are not objects are skipped, and so are objects whose id is missing or
            // empty; other missing fields default to an empty string, or to 0 for coverSeed.
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    String id = optJSONObject.optString("id", "");
                    Intrinsics.checkNotNull(id);
                    if (id.length() != 0) {
                        String title = optJSONObject.optString("title", "");
                        Intrinsics.checkNotNullExpressionValue(title, "optString(...)");
                        String artist = optJSONObject.optString("artist", "");
                        Intrinsics.checkNotNullExpressionValue(artist, "optString(...)");
                        String duration = optJSONObject.optString("duration", "");
                        Intrinsics.checkNotNullExpressionValue(duration, "optString(...)");
                        loaded.add(new Song(id, title, artist, duration, optJSONObject.optInt("coverSeed", 0)));
                    }
                }
            }
        } catch (Exception unused) {
            // A failure here also discards the songs already added, so the result is either the
            // full parse or nothing.
            arrayList = CollectionsKt.emptyList();
        }
        return arrayList;
    }
}
