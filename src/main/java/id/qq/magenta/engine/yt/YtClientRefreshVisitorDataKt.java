/*
 * Stores the visitorData carried by any response body, and leaves the saved token untouched when
 * the body has none or it is empty.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class YtClientRefreshVisitorDataKt {
    public static final void refreshVisitorData(YtClient client, JSONObject body) {
        Intrinsics.checkNotNullParameter(client, "<this>");
        Intrinsics.checkNotNullParameter(body, "body");
        String visitorData = YtClientExtractVisitorDataKt.extractVisitorData(client, body);
        if (visitorData == null) {
            return;
        }
        YtClientSaveVisitorDataKt.saveVisitorData(client, visitorData);
    }
}
