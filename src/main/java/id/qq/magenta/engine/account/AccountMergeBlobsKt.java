/*
 * Merges two account blobs key by key into a new blob that holds only a "prefs" object. Both
 * inputs go through blobPrefs, so a malformed blob counts as empty and the other side's entries
 * are taken whole. A key found on only one side is copied as it is. A key found on both sides is
 * merged according to the "t" letter written by encodeAccountBlob. Top-level fields such as
 * "photo" are not carried into the result.
 */
package id.qq.magenta.engine.account;

import java.util.Iterator;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountMergeBlobsKt {
    /**
     * Returns the "prefs" object, or an empty object when the blob is not JSON or has no "prefs";
     * it never throws.
     */
    public static final JSONObject blobPrefs(String blob) {
        Intrinsics.checkNotNullParameter(blob, "blob");
        try {
            JSONObject prefs = new JSONObject(blob).optJSONObject("prefs");
            return prefs == null ? new JSONObject() : prefs;
        } catch (Exception unused) {
            return new JSONObject();
        }
    }

    public static final String mergeAccountBlobs(String localBlob, String remoteBlob) throws JSONException {
        Intrinsics.checkNotNullParameter(localBlob, "localBlob");
        Intrinsics.checkNotNullParameter(remoteBlob, "remoteBlob");
        JSONObject local = blobPrefs(localBlob);
        JSONObject remote = blobPrefs(remoteBlob);
        JSONObject merged = new JSONObject();
        Iterator<String> localKeys = local.keys();
        Intrinsics.checkNotNullExpressionValue(localKeys, "local.keys()");
        Set localKeySet = SequencesKt.toSet(SequencesKt.asSequence(localKeys));
        Iterator<String> remoteKeys = remote.keys();
        Intrinsics.checkNotNullExpressionValue(remoteKeys, "remote.keys()");
        // Takes the union of both key sets so that each key is visited exactly once.
        Iterator it = SetsKt.plus((Set) localKeySet,
                (Iterable) SequencesKt.toSet(SequencesKt.asSequence(remoteKeys))).iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            JSONObject localEntry = local.optJSONObject(key);
            JSONObject remoteEntry = remote.optJSONObject(key);
            // A key whose value is not a JSON object on either side is left out of the result.
            if (localEntry == null) {
                if (remoteEntry != null) {
                    merged.put(key, remoteEntry);
                }
            } else if (remoteEntry == null) {
                merged.put(key, localEntry);
            } else if (Intrinsics.areEqual(localEntry.optString("t"), "s") && Intrinsics.areEqual(remoteEntry.optString("t"), "s")) {
                Intrinsics.checkNotNullExpressionValue(key, "key");
                // Empty strings are passed to the union as missing values
                String localValue = localEntry.optString("v");
                if (localValue.length() == 0) {
                    localValue = null;
                }
                String remoteValue = remoteEntry.optString("v");
                if (remoteValue.length() == 0) {
                    remoteValue = null;
                }
                String mergedValue = AccountMergeUnionKt.mergePrefUnion(key, localValue, remoteValue);
                JSONObject entry = new JSONObject().put("t", "s");
                // A null union result is stored as "", the same form the encoder uses for an empty
                // string.
                if (mergedValue == null) {
                    mergedValue = "";
                }
                merged.put(key, entry.put("v", mergedValue));
            } else if (Intrinsics.areEqual(localEntry.optString("t"), "l") && Intrinsics.areEqual(remoteEntry.optString("t"), "l")) {
                // Example: listen_total_seconds of 120 locally and 300 remotely merges to 300. A
                // missing "v" counts as 0.
                merged.put(key, new JSONObject().put("t", "l").put("v", Math.max(localEntry.optLong("v", 0L), remoteEntry.optLong("v", 0L))));
            } else {
                // Mixed type letters, and the b and i types, keep the local entry, for example
                // user_playlist_counter.
                merged.put(key, localEntry);
            }
        }
        String string = new JSONObject().put("prefs", merged).toString();
        Intrinsics.checkNotNullExpressionValue(string, "JSONObject().put(\"prefs\", merged).toString()");
        return string;
    }
}
