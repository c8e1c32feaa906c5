/*
 * Turns one sync group of SharedPreferences values into a JSON blob and writes such a blob back
 * into prefs. Both directions look the group up in ACCOUNT_SYNC_KEYS and walk its key/type pairs,
 * so that table decides which keys travel and how each one is typed. A blob has the shape
 * {"prefs":{key:{"t":type,"v":value}}}. The "profile" group also carries a top-level "photo"
 * string: the Base64 form of profile_photo.jpg in the files directory, whose presence is marked by
 * the "profile_photo_path" pref.
 */
package id.qq.magenta.engine.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.File;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class AccountBlobKt {

    /**
     * Keys missing from the blob are left unchanged, never removed, and so are type letters other
     * than s, b, i and l. The type comes from the local table, not the blob's "t" field, so a
     * value of the wrong JSON type falls back to the opt default; for example {"v":"x"} on an 'i'
     * key stores 0.
     */
    public static final void applyAccountBlob(Context context, SharedPreferences prefs, String syncKey, String blob) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(syncKey, "syncKey");
        Intrinsics.checkNotNullParameter(blob, "blob");
        JSONObject root;
        // If the blob is not valid JSON, nothing in prefs or the photo changes.
        try {
            root = new JSONObject(blob);
        } catch (Exception unused) {
            return;
        }
        JSONObject prefsJson = root.optJSONObject("prefs");
        if (prefsJson == null) {
            prefsJson = new JSONObject();
        }
        SharedPreferences.Editor editor = prefs.edit();
        // An unknown syncKey yields an empty list, so no pref is written.
        List<Pair<String, Character>> keys = AccountSyncKeysKt.getACCOUNT_SYNC_KEYS().get(syncKey);
        if (keys == null) {
            keys = (List) CollectionsKt.emptyList();
        }
        for (Pair<String, Character> pair : keys) {
            String key = pair.component1();
            char type = pair.component2().charValue();
            JSONObject entry = prefsJson.optJSONObject(key);
            if (entry != null) {
                if (type == 's') {
                    String value = entry.optString("v", "");
                    Intrinsics.checkNotNullExpressionValue(value, "entry.optString(\"v\", \"\")");
                    editor.putString(key, value);
                } else if (type == 'b') {
                    editor.putBoolean(key, entry.optBoolean("v", false));
                } else if (type == 'i') {
                    editor.putInt(key, entry.optInt("v", 0));
                } else if (type == 'l') {
                    editor.putLong(key, entry.optLong("v", 0L));
                }
            }
        }
        editor.apply();
        // A "photo" of "" deletes the stored picture. encodeAccountBlob sends "" whenever it finds
        // no photo, so applying that blob clears the photo here.
        if (Intrinsics.areEqual(syncKey, "profile") && root.has("photo")) {
            String photo = root.optString("photo", "");
            Intrinsics.checkNotNullExpressionValue(photo, "root.optString(\"photo\", \"\")");
            applyProfilePhoto(context, prefs, photo);
        }
    }

    /**
     * Malformed Base64 throws before anything is written, and the exception is swallowed, which
     * leaves the file and the path pref as they were.
     */
    private static final void applyProfilePhoto(Context context, SharedPreferences sharedPreferences, String photo) {
        File file = new File(context.getFilesDir(), "profile_photo.jpg");
        try {
            // An empty photo clears the stored picture
            if (photo.length() == 0) {
                if (file.exists()) {
                    file.delete();
                }
                sharedPreferences.edit().remove("profile_photo_path").apply();
            } else {
                byte[] decoded = Base64.decode(photo, Base64.NO_WRAP);
                Intrinsics.checkNotNullExpressionValue(decoded, "decode(photo, Base64.NO_WRAP)");
                FilesKt.writeBytes(file, decoded);
                // The path pref is set only after the write returns, so a write that throws does
                // not set it.
                sharedPreferences.edit().putString("profile_photo_path", file.getAbsolutePath()).apply();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Only keys present in prefs are emitted, so applying the result never overwrites a key that
     * this device never set. Example: autoplay=true under "settings" becomes
     * "autoplay":{"t":"b","v":true}, and mergeAccountBlobs reads that "t" letter.
     */
    public static final String encodeAccountBlob(Context context, SharedPreferences prefs, String syncKey)
            throws JSONException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(syncKey, "syncKey");
        JSONObject prefsJson = new JSONObject();
        List<Pair<String, Character>> keys = AccountSyncKeysKt.getACCOUNT_SYNC_KEYS().get(syncKey);
        if (keys == null) {
            keys = (List) CollectionsKt.emptyList();
        }
        for (Pair<String, Character> pair : keys) {
            String key = pair.component1();
            char type = pair.component2().charValue();
            if (prefs.contains(key)) {
                JSONObject entry = new JSONObject().put("t", String.valueOf(type));
                if (type == 's') {
                    String string = prefs.getString(key, "");
                    if (string == null) {
                        string = "";
                    }
                    entry.put("v", string);
                } else if (type == 'b') {
                    entry.put("v", prefs.getBoolean(key, false));
                } else if (type == 'i') {
                    entry.put("v", prefs.getInt(key, 0));
                } else if (type == 'l') {
                    entry.put("v", prefs.getLong(key, 0L));
                }
                prefsJson.put(key, entry);
            }
        }
        JSONObject json = new JSONObject().put("prefs", prefsJson);
        if (Intrinsics.areEqual(syncKey, "profile")) {
            // For profile the photo key is always written, as "" when no photo is stored.
            json.put("photo", readProfilePhotoBase64(context, prefs));
        }
        String result = json.toString();
        Intrinsics.checkNotNullExpressionValue(result, "json.toString()");
        return result;
    }

    /**
     * The path pref is only tested for presence. The bytes always come from profile_photo.jpg, the
     * same file applyProfilePhoto writes, and the Base64 flag matches its decoder.
     */
    private static final String readProfilePhotoBase64(Context context, SharedPreferences sharedPreferences) {
        if (sharedPreferences.getString("profile_photo_path", null) == null) {
            return "";
        }
        File file = new File(context.getFilesDir(), "profile_photo.jpg");
        if (!file.exists()) {
            return "";
        }
        try {
            return Base64.encodeToString(FilesKt.readBytes(file), Base64.NO_WRAP);
        } catch (Exception unused) {
            return "";
        }
    }
}
