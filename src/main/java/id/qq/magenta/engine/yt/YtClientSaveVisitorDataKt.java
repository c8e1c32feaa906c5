/*
 * Stores a visitor data token in the client's field and in its preferences under yt_visitor_data,
 * and skips both when the token is unchanged.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

public final class YtClientSaveVisitorDataKt {
    public static final void saveVisitorData(YtClient client, String token) {
        Intrinsics.checkNotNullParameter(client, "<this>");
        Intrinsics.checkNotNullParameter(token, "token");
        if (Intrinsics.areEqual(token, client.getVisitorData$main())) {
            return;
        }
        client.setVisitorData$main(token);
        // A failure while writing preferences is swallowed, leaving the in-memory token updated.
        try {
            client.getPrefs$main().edit().putString("yt_visitor_data", token).apply();
        } catch (Exception unused) {
        }
    }
}
