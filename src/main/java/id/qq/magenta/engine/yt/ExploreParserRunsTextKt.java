/*
 * Flattens a text object into one string by joining the text of every run and trimming the result,
 * or falls back to simpleText when there is no runs array.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExploreParserRunsTextKt {
    public static final String runsText(ExploreParser parser, JSONObject object) {
        String text;
        Intrinsics.checkNotNullParameter(parser, "<this>");
        // Unlike the SearchParser version, this returns null for a null object, and also for an
        // object that has neither runs nor simpleText. Callers turn null into an empty string
        // themselves.
        if (object == null) {
            return null;
        }
        JSONArray runs = object.optJSONArray("runs");
        if (runs == null) {
            return object.optString("simpleText", null);
        }
        StringBuilder builder = new StringBuilder();
        int length = runs.length();
        for (int i = 0; i < length; i++) {
            JSONObject run = runs.optJSONObject(i);
            if (run != null) {
                text = run.optString("text", "");
            } else {
                text = null;
            }
            if (text == null) {
                text = "";
            }
            builder.append(text);
        }
        String joined = builder.toString();
        Intrinsics.checkNotNullExpressionValue(joined, "toString(...)");
        return StringsKt.trim(joined).toString();
    }
}
