/*
 * Reads the text of one flex column of a list row. It takes the column at index, follows its
 * musicResponsiveListItemFlexColumnRenderer text, joins all run texts and trims the result. Unlike
 * runsText there is no simpleText fallback, and any missing step, including an out-of-range index,
 * gives an empty string.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchParserColumnTextKt {
    public static final String columnText(SearchParser parser, JSONArray columns, int index) {
        JSONObject text;
        JSONObject renderer;
        Intrinsics.checkNotNullParameter(parser, "<this>");
        Intrinsics.checkNotNullParameter(columns, "columns");
        // optJSONObject returns null for a negative or too-large index, so callers may ask for
        // columns that a row does not have.
        JSONObject column = columns.optJSONObject(index);
        if (column == null || (renderer = column.optJSONObject("musicResponsiveListItemFlexColumnRenderer")) == null) {
            text = null;
        } else {
            text = renderer.optJSONObject("text");
        }
        if (text == null) {
            return "";
        }
        JSONArray runs = text.optJSONArray("runs");
        if (runs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int length = runs.length();
        for (int i = 0; i < length; i++) {
            JSONObject run = runs.optJSONObject(i);
            String part;
            if (run != null) {
                part = run.optString("text", "");
            } else {
                part = null;
            }
            // A run that is not an object adds nothing, and the join carries on with the next run.
            if (part == null) {
                part = "";
            }
            sb.append(part);
        }
        String joined = sb.toString();
        Intrinsics.checkNotNullExpressionValue(joined, "toString(...)");
        return StringsKt.trim(joined).toString();
    }
}
