package id.qq.magenta.ui.components;

import id.qq.magenta.data.Song;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Updates the in-memory lastPlayed first, stamped with the current wall-clock time, then writes
 * the same snapshot as JSON using the keys that LastPlayedStoreLoadKt.load reads.
 */
public final class LastPlayedStoreSaveKt {
    public static final void save(LastPlayedStore lastPlayedStore, Song song, int positionMs) {
        Intrinsics.checkNotNullParameter(lastPlayedStore, "<this>");
        Intrinsics.checkNotNullParameter(song, "song");
        lastPlayedStore.setLastPlayed$main(new LastPlayed(song, positionMs, System.currentTimeMillis()));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("id", song.getId());
            jSONObject.put("title", song.getTitle());
            jSONObject.put("artist", song.getArtist());
            jSONObject.put("duration", song.getDuration());
            jSONObject.put("coverSeed", song.getCoverSeed());
            jSONObject.put("positionMs", positionMs);
            LastPlayed lastPlayed = lastPlayedStore.getLastPlayed();
            // savedAt is read back from the snapshot just set, so the stored and in-memory
            // timestamps match. The 0 fallback applies only if getLastPlayed returns null.
            jSONObject.put("savedAt", lastPlayed != null ? lastPlayed.getSavedAt() : 0L);
            // Writing is asynchronous through apply. Any exception while building the JSON is
            // ignored, and the in-memory snapshot stays updated.
            lastPlayedStore.getPrefs$main().edit().putString("last_played_v1", jSONObject.toString()).apply();
        } catch (Exception e) {
        }
    }
}
