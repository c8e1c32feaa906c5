/*
 * Wraps a list of strings in a JSON object of the form {"names": [...]} and returns its text.
 * namesFromJson parses this shape back and drops empty names.
 */
package id.qq.magenta.engine.yt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ListToNamesJsonKt {
    public static final String toNamesJson(List<String> list) throws JSONException {
        Intrinsics.checkNotNullParameter(list, "<this>");
        JSONArray names = new JSONArray();
        // Order is kept, and an empty list still produces an empty names array.
        for (String name : list) {
            names.put(name);
        }
        JSONObject root = new JSONObject();
        root.put("names", names);
        String json = root.toString();
        Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
        return json;
    }
}
