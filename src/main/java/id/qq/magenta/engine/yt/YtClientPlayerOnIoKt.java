/*
 * Fetches playable audio for a video, starting with the VISIONOS client context. It retries that
 * context once after refreshing visitor data, then falls through the rest of the client chain.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class YtClientPlayerOnIoKt {
    public static final PlayerResult playerOnIo(YtClient client, String videoId) {
        Intrinsics.checkNotNullParameter(client, "<this>");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        JSONObject response = YtClientPostPlayerKt.postPlayer(client, YtClient.Companion.getCLIENT_VISIONOS$main(), videoId);
        if (response != null) {
            PlayerResult result = YtClientParsePlayerKt.parsePlayer(client, videoId, response, "VISIONOS");
            if (result != null) {
                return result;
            }
            // Refresh visitor data and retry once when a login is demanded
            if (Intrinsics.areEqual(YtClientPlayabilityStatusKt.playabilityStatus(client, response), "LOGIN_REQUIRED") && YtClientHarvestOnIoKt.harvestOnIo(client)) {
                JSONObject retryResponse = YtClientPostPlayerKt.postPlayer(client, YtClient.Companion.getCLIENT_VISIONOS$main(), videoId);
                if (retryResponse != null) {
                    PlayerResult retryResult = YtClientParsePlayerKt.parsePlayer(client, videoId, retryResponse, "VISIONOS-retry");
                    if (retryResult != null) {
                        return retryResult;
                    }
                }
            }
        }
        // Reached on a null response, any other failure status, or a failed retry.
        // nextPlayerClient maps VISIONOS to ANDROID, so the chain starts there.
        PlayerResult fallbackResult = YtClientPlayerAfterOnIoKt.playerAfterOnIo(client, videoId, "VISIONOS");
        if (fallbackResult != null) {
            return fallbackResult;
        }
        return null;
    }
}
