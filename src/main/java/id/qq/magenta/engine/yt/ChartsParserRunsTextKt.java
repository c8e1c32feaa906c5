/*
 * Extracts display text from a JSON text object by joining the text of each entry in its runs
 * array, or by using simpleText when there is no runs array.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChartsParserRunsTextKt {
    /*
     * Joins the "runs" texts of a text object, or falls back to its "simpleText".
     */
    public static final String runsText(ChartsParser parser, JSONObject textObject) {
        Intrinsics.checkNotNullParameter(parser, "<this>");
        // A null object gives null, so callers can pass the result of optJSONObject straight in.
        if (textObject == null) {
            return null;
        }
        JSONArray runs = textObject.optJSONArray("runs");
        if (runs == null) {
            // Returns null when simpleText is also absent.
            return textObject.optString("simpleText", null);
        }
        StringBuilder builder = new StringBuilder();
        int length = runs.length();
        for (int i = 0; i < length; i++) {
            JSONObject run = runs.optJSONObject(i);
            // Runs that are not objects, or that have no text, add nothing, so [{"text":"A"}, 5,
            // {"text":"B"}] joins to "AB".
            String text = run != null ? run.optString("text", "") : null;
            if (text == null) {
                text = "";
            }
            builder.append(text);
        }
        String joined = builder.toString();
        Intrinsics.checkNotNullExpressionValue(joined, "toString(...)");
        // Only the joined result is trimmed, so spaces between runs survive: runs " A" and " B "
        // give "A B".
        return StringsKt.trim(joined).toString();
    }
}
