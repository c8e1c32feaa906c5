/*
 * Serialises every event in the store's history to a JSON array of objects with eight fields,
 * using the names that load reads, and stores the string in preferences under
 * listening_history_v1. Exceptions are swallowed, so a failed save leaves the earlier stored
 * history untouched.
 */
package id.qq.magenta.ui.components;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ListeningHistoryStoreSaveKt {
    public static final void save(ListeningHistoryStore listeningHistoryStore) {
        Intrinsics.checkNotNullParameter(listeningHistoryStore, "<this>");
        try {
            JSONArray jSONArray = new JSONArray();
            for (ListenEvent listenEvent : listeningHistoryStore.getEvents()) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("songId", listenEvent.getSongId());
                jSONObject.put("title", listenEvent.getTitle());
                jSONObject.put("artist", listenEvent.getArtist());
                jSONObject.put("album", listenEvent.getAlbum());
                jSONObject.put("coverUrl", listenEvent.getCoverUrl());
                jSONObject.put("startedAtMs", listenEvent.getStartedAtMs());
                jSONObject.put("listenedSeconds", listenEvent.getListenedSeconds());
                jSONObject.put("finished", listenEvent.getFinished());
                jSONArray.put(jSONObject);
            }
            // Each save rewrites the whole history, so its cost grows with the number of events
            // kept.
            listeningHistoryStore.getPrefs$main().edit().putString("listening_history_v1", jSONArray.toString()).apply();
        } catch (Exception unused) {
        }
    }
}
