/*
 * Tries the player clients that follow a given one in the fallback chain. It posts the request
 * with each client's context and returns the first response that parses into a PlayerResult.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class YtClientPlayerAfterOnIoKt {
    public static final PlayerResult playerAfterOnIo(YtClient client, String videoId, String afterClient) {
        Intrinsics.checkNotNullParameter(client, "<this>");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(afterClient, "afterClient");
        String nextClient = YtClientNextPlayerClientKt.nextPlayerClient(afterClient);
        while (nextClient != null) {
            JSONObject clientContext;
            // Only WEB_REMIX, WEB and ANDROID have contexts here; any other label stops the search
            // with null rather than skipping ahead.
            switch (nextClient) {
                case "WEB_REMIX":
                    clientContext = YtClient.Companion.getCLIENT_WEB_REMIX$main();
                    break;
                case "WEB":
                    clientContext = YtClient.Companion.getCLIENT_WEB$main();
                    break;
                case "ANDROID":
                    clientContext = YtClient.Companion.getCLIENT_ANDROID$main();
                    break;
                default:
                    clientContext = null;
                    break;
            }
            if (clientContext == null) {
                return null;
            }
            JSONObject response = YtClientPostPlayerKt.postPlayer(client, clientContext, videoId);
            if (response != null) {
                PlayerResult result = YtClientParsePlayerKt.parsePlayer(client, videoId, response, nextClient);
                if (result != null) {
                    return result;
                }
            }
            // Example: after VISIONOS it tries ANDROID, then WEB_REMIX, then WEB, and it returns
            // null once WEB yields nothing. The label passed to parsePlayer records which client
            // succeeded.
            nextClient = YtClientNextPlayerClientKt.nextPlayerClient(nextClient);
        }
        return null;
    }
}
