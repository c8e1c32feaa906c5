/*
 * Returns true only for the current request (tokens equal), when not stopped and not yet retried,
 * with errorCode 0, non-empty videoId and playerClient, and when nextPlayerClient offers another
 * client.
 */
package id.qq.magenta.engine;

import id.qq.magenta.engine.yt.YtClientNextPlayerClientKt;

public final class PlaybackEngineShouldClientRetryKt {
    public static final boolean shouldClientRetry(boolean stopped, int myToken, int requestToken, boolean retryAttempted, int errorCode, String videoId, String playerClient) {
        boolean hasUntried;
        if (stopped) return false;
        if (myToken != requestToken) return false;
        if (retryAttempted || errorCode != 0 || videoId == null || videoId.length() == 0 || playerClient == null || playerClient.length() == 0) {
            hasUntried = false;
        } else {
            hasUntried = YtClientNextPlayerClientKt.nextPlayerClient(playerClient) != null;
        }
        return hasUntried;
    }
}
