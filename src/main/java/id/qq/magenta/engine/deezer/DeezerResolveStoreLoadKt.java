/*
 * Reads one song's cached resolution from a JSON object stored in the store's preferences under
 * "deezer_resolve_v4". That object maps each Deezer song id to an entry {"v": videoId, "t": tag},
 * the shape that saveResolved writes.
 */
package id.qq.magenta.engine.deezer;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class DeezerResolveStoreLoadKt {
    // Returns the stored video id ("v") and optional tag ("t") for a Deezer song, or null if none is stored.
    public static final Pair<String, String> resolvedFor(DeezerResolveStore store, String dzSongId) {
        String tag = null;
        Intrinsics.checkNotNullParameter(store, "<this>");
        Intrinsics.checkNotNullParameter(dzSongId, "dzSongId");
        Pair<String, String> pair = null;
        try {
            String string = store.getPrefs$main().getString("deezer_resolve_v4", "{}");
            // A missing or null preference falls back to "{}", so an empty cache gives no entry
            // rather than a parse error.
            String json = string == null ? "{}" : string;
            JSONObject entry = new JSONObject(json).optJSONObject(dzSongId);
            if (entry == null) {
                return null;
            }
            String videoId = entry.optString("v");
            Intrinsics.checkNotNullExpressionValue(videoId, "optString(\"v\")");
            // An entry whose "v" is absent or empty counts as unresolved.
            if (videoId.length() == 0) {
                return null;
            }
            String storedTag = entry.optString("t");
            Intrinsics.checkNotNullExpressionValue(storedTag, "optString(\"t\")");
            // An empty "t" becomes a null tag, matching saveResolved, which leaves "t" out when
            // the tag is null.
            if (storedTag.length() != 0) {
                tag = storedTag;
            }
            pair = new Pair<>(videoId, tag);
            return pair;
        } catch (Exception e) {
            // pair is still null on this path, so malformed stored JSON also reads as "not
            // resolved".
            return pair;
        }
    }
}
