/*
 * Serializes a song list into a JSON string with a fetchedAt timestamp in epoch milliseconds and a
 * songs array of title, artist, optional videoId, rank and movement. kworbSongsFromJson reads this
 * same shape back.
 */
package id.qq.magenta.engine.yt;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ListToKworbJsonKt {
    public static final String toKworbJson(List<KworbSong> list) throws JSONException {
        Intrinsics.checkNotNullParameter(list, "<this>");
        JSONObject root = new JSONObject();
        root.put("fetchedAt", System.currentTimeMillis());
        JSONArray songs = new JSONArray();
        Iterator<KworbSong> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            KworbSong song = it.next();
            JSONObject entry = new JSONObject();
            entry.put("title", song.getTitle());
            entry.put("artist", song.getArtist());
            // A null videoId leaves the key out instead of writing JSON null, so the reader sees
            // the key as missing and restores null.
            if (song.getVideoId() != null) {
                entry.put("videoId", song.getVideoId());
            }
            entry.put("rank", song.getRank());
            entry.put("movement", song.getMovement());
            songs.put(entry);
        }
        root.put("songs", songs);
        String json = root.toString();
        Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
        return json;
    }
}
