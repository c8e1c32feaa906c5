/*
 * Reads the names array written by toNamesJson and keeps the non-empty entries in order. Bad JSON,
 * a missing array, or nothing left after filtering returns null, so null means there is no usable
 * list.
 */
package id.qq.magenta.engine.yt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NamesFromJsonKt {
    public static final List<String> namesFromJson(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        try {
            JSONArray names = new JSONObject(text).optJSONArray("names");
            if (names == null) {
                return null;
            }
            ArrayList<String> result = new ArrayList<>();
            int length = names.length();
            for (int i = 0; i < length; i++) {
                // optString turns elements that are not strings into text, so the number 5 becomes
                // "5".
                String name = names.optString(i, "");
                Intrinsics.checkNotNull(name);
                if (name.length() > 0) {
                    result.add(name);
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
