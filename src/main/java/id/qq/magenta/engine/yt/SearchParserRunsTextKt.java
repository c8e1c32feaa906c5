/*
 * Flattens a text object into one trimmed string by joining every run's text, or returns
 * simpleText untrimmed when there is no runs array. A null object or a missing simpleText gives an
 * empty string, so unlike ExploreParser's runsText, callers never get null.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchParserRunsTextKt {
    public static final String runsText(SearchParser parser, JSONObject object) {
        String text;
        Intrinsics.checkNotNullParameter(parser, "<this>");
        if (object == null) {
            return "";
        }
        JSONArray runs = object.optJSONArray("runs");
        if (runs == null) {
            String simpleText = object.optString("simpleText", "");
            return simpleText != null ? simpleText : "";
        }
        StringBuilder sb = new StringBuilder();
        int length = runs.length();
        for (int i = 0; i < length; i++) {
            // A run that is not an object adds nothing, so the runs "a ", null, " b" produce "a
            // b", since trimming only touches the ends.
            JSONObject run = runs.optJSONObject(i);
            if (run != null) {
                text = run.optString("text", "");
            } else {
                text = null;
            }
            if (text == null) {
                text = "";
            }
            sb.append(text);
        }
        String joined = sb.toString();
        Intrinsics.checkNotNullExpressionValue(joined, "toString(...)");
        return StringsKt.trim(joined).toString();
    }
}
