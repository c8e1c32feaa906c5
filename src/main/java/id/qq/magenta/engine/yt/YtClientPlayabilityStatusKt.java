/*
 * Reads playabilityStatus.status from a player response, returning an empty string instead of null
 * when the object is missing, so callers can compare it directly against values such as OK.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class YtClientPlayabilityStatusKt {
    public static final String playabilityStatus(YtClient client, JSONObject body) {
        Intrinsics.checkNotNullParameter(client, "<this>");
        Intrinsics.checkNotNullParameter(body, "body");
        JSONObject playability = body.optJSONObject("playabilityStatus");
        String status = playability != null ? playability.optString("status", "") : null;
        return status == null ? "" : status;
    }
}
