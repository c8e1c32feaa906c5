/*
 * Maps a player client label to the next one to try: VISIONOS and its retry go to ANDROID, then
 * WEB_REMIX, then WEB, and WEB or any unknown label ends the chain.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

public final class YtClientNextPlayerClientKt {
    // Fallback order of player clients; null ends the chain
    public static final String nextPlayerClient(String client) {
        Intrinsics.checkNotNullParameter(client, "client");
        switch (client) {
            case "WEB_REMIX":
                return "WEB";
            case "VISIONOS":
            case "VISIONOS-retry":
                return "ANDROID";
            case "ANDROID":
                return "WEB_REMIX";
            default:
                return null;
        }
    }
}
