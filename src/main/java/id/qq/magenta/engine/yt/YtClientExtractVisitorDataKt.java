/*
 * Returns the visitorData string from a response's responseContext, or null when that object is
 * missing or the value is empty, so callers never store an empty token.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class YtClientExtractVisitorDataKt {
    public static final String extractVisitorData(YtClient client, JSONObject body) {
        Intrinsics.checkNotNullParameter(client, "<this>");
        Intrinsics.checkNotNullParameter(body, "body");
        JSONObject responseContext = body.optJSONObject("responseContext");
        String visitorData = responseContext != null ? responseContext.optString("visitorData", "") : null;
        if (visitorData == null || visitorData.length() <= 0) {
            return null;
        }
        return visitorData;
    }
}
