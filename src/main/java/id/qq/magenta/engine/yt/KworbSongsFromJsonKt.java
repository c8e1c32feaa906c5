/*
 * Parses JSON text of the shape written by toKworbJson back into KworbSong objects. Malformed
 * text, a missing songs array, or no usable entries all return null instead of throwing or giving
 * an empty list.
 */
package id.qq.magenta.engine.yt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class KworbSongsFromJsonKt {
    public static final List<KworbSong> kworbSongsFromJson(String text) {
        JSONArray songs;
        Intrinsics.checkNotNullParameter(text, "text");
        try {
            songs = new JSONObject(text).optJSONArray("songs");
            if (songs == null) {
                return null;
            }
            ArrayList<KworbSong> result = new ArrayList<>();
            int length = songs.length();
            for (int i = 0; i < length; i++) {
                JSONObject entry = songs.optJSONObject(i);
                if (entry != null) {
                    String title = entry.optString("title", "");
                    Intrinsics.checkNotNull(title);
                    // Entries without a title are dropped entirely, while artist may stay empty.
                    if (title.length() != 0) {
                        String artist = entry.optString("artist", "");
                        Intrinsics.checkNotNullExpressionValue(artist, "optString(...)");
                        String videoId = entry.optString("videoId", "");
                        Intrinsics.checkNotNull(videoId);
                        // An empty videoId is stored as null. toKworbJson leaves the key out for a
                        // null id, so a round trip keeps it null.
                        if (videoId.length() <= 0) {
                            videoId = null;
                        }
                        // A missing rank defaults to the entry's position among the songs kept so
                        // far, so if the first entry has no title, the next kept entry gets rank
                        // 1. A missing movement defaults to 0.
                        result.add(new KworbSong(title, artist, videoId, entry.optInt("rank", result.size() + 1), entry.optInt("movement", 0)));
                    }
                }
            }
            if (result.isEmpty()) {
                return null;
            }
            return result;
        } catch (Exception unused) {
            return null;
        }
    }
}
