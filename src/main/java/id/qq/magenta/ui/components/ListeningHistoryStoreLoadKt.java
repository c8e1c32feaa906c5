/*
 * Rebuilds the listening history from a JSON array string kept in preferences under
 * listening_history_v1, reading the same field names that save writes. A missing key returns an
 * empty list. Any exception during parsing also returns an empty list rather than a partial one.
 */
package id.qq.magenta.ui.components;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ListeningHistoryStoreLoadKt {
    public static final List<ListenEvent> load(ListeningHistoryStore listeningHistoryStore) {
        List arrayList;
        Intrinsics.checkNotNullParameter(listeningHistoryStore, "<this>");
        try {
            String string = listeningHistoryStore.getPrefs$main().getString("listening_history_v1", (String) null);
            if (string == null) {
                return CollectionsKt.emptyList();
            }
            JSONArray jSONArray = new JSONArray(string);
            List loaded = new ArrayList();
            arrayList = loaded;
            int length = jSONArray.length();
            // Slots that are not objects are skipped, and so are objects whose songId is missing
            // or empty.
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    String songId = optJSONObject.optString("songId", "");
                    Intrinsics.checkNotNull(songId);
                    if (songId.length() != 0) {
                        String title = optJSONObject.optString("title", "");
                        Intrinsics.checkNotNullExpressionValue(title, "optString(...)");
                        String artist = optJSONObject.optString("artist", "");
                        Intrinsics.checkNotNullExpressionValue(artist, "optString(...)");
                        String album = optJSONObject.optString("album", "");
                        Intrinsics.checkNotNullExpressionValue(album, "optString(...)");
                        String coverUrl = optJSONObject.optString("coverUrl", "");
                        Intrinsics.checkNotNullExpressionValue(coverUrl, "optString(...)");
                        // Missing text fields default to an empty string, startedAtMs and
                        // listenedSeconds to 0, and finished to false, so an object with only a
                        // songId still loads as an event.
                        loaded.add(new ListenEvent(songId, title, artist, album, coverUrl, optJSONObject.optLong("startedAtMs", 0), optJSONObject.optInt("listenedSeconds", 0), optJSONObject.optBoolean("finished", false)));
                    }
                }
            }
        } catch (Exception unused) {
            // Events already added are dropped as well, so a single failure loses the whole loaded
            // history.
            arrayList = CollectionsKt.emptyList();
        }
        return arrayList;
    }
}
