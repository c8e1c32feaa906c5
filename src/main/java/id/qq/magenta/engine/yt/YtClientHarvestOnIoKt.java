/*
 * Obtains fresh visitor data by posting a player request with the Android client context for a
 * fixed video id, then stores the token from the response. Returns true only when a token was
 * found and saved; a null response or a missing token gives false.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class YtClientHarvestOnIoKt {
    public static final boolean harvestOnIo(YtClient client) {
        Intrinsics.checkNotNullParameter(client, "<this>");
        JSONObject response = YtClientPostPlayerKt.postPlayer(client, YtClient.Companion.getCLIENT_ANDROID$main(), "dQw4w9WgXcQ");
        if (response == null) {
            return false;
        }
        String visitorData = YtClientExtractVisitorDataKt.extractVisitorData(client, response);
        if (visitorData == null) {
            return false;
        }
        YtClientSaveVisitorDataKt.saveVisitorData(client, visitorData);
        return true;
    }
}
