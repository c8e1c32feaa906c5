/*
 * Finds a playable video id in a text object's runs: the first run whose watch endpoint has a
 * non-empty videoId and an accepted music video type. It returns an empty string, never null, when
 * the object is null, has no runs, nothing qualifies, or reading throws.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchParserCardVideoIdKt {
    public static final String cardVideoId(SearchParser parser, JSONObject object) {
        JSONObject watchEndpoint;
        JSONObject navigationEndpoint;
        Intrinsics.checkNotNullParameter(parser, "<this>");
        try {
            JSONArray runs = object != null ? object.optJSONArray("runs") : null;
            if (runs == null) {
                return "";
            }
            int length = runs.length();
            for (int i = 0; i < length; i++) {
                JSONObject run = runs.optJSONObject(i);
                if (run == null || (navigationEndpoint = run.optJSONObject("navigationEndpoint")) == null) {
                    watchEndpoint = null;
                } else {
                    watchEndpoint = navigationEndpoint.optJSONObject("watchEndpoint");
                }
                // Runs without a watch endpoint, such as plain text or browse links, are passed
                // over, and so are runs whose videoId is empty.
                if (watchEndpoint != null) {
                    String videoId = watchEndpoint.optString("videoId", "");
                    Intrinsics.checkNotNull(videoId);
                    if (videoId.length() != 0) {
                        JSONObject supportedConfigs = watchEndpoint.optJSONObject("watchEndpointMusicSupportedConfigs");
                        JSONObject musicConfig;
                        String videoType;
                        if (supportedConfigs != null && (musicConfig = supportedConfigs.optJSONObject("watchEndpointMusicConfig")) != null) {
                            videoType = musicConfig.optString("musicVideoType", "");
                        } else {
                            videoType = null;
                        }
                        // A missing config chain gives an empty type, which is accepted. Any other
                        // non-empty type than the one tested below makes the loop move on to later
                        // runs.
                        if (videoType == null) {
                            videoType = "";
                        }
                        // Accept runs without a video type or with the audio-track type
                        if (videoType.length() <= 0 || Intrinsics.areEqual(videoType, "MUSIC_VIDEO_TYPE_ATV")) {
                            return videoId;
                        }
                    }
                }
            }
        } catch (Exception unused) {
        }
        return "";
    }
}
