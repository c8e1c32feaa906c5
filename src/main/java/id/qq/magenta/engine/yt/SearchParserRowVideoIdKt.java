/*
 * Extracts a row's video id by trying three places in priority order: playlistItemData.videoId,
 * then the watch endpoint behind the thumbnail overlay's play button, then the row's own
 * navigation watch endpoint. The first non-empty id wins, and an empty string means none of the
 * three held one.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class SearchParserRowVideoIdKt {
    public static final String rowVideoId(SearchParser parser, JSONObject row) {
        Intrinsics.checkNotNullParameter(parser, "<this>");
        Intrinsics.checkNotNullParameter(row, "row");
        JSONObject playlistItemData = row.optJSONObject("playlistItemData");
        // A videoId that is present but empty does not end the search; it falls through to the
        // overlay path.
        if (playlistItemData != null) {
            String videoId = playlistItemData.optString("videoId", "");
            if (videoId != null && videoId.length() > 0) {
                return videoId;
            }
        }
        // Every level of this chain is checked for null, so a row missing any link in it goes
        // straight on to the navigation endpoint.
        JSONObject overlay = row.optJSONObject("overlay");
        if (overlay != null) {
            JSONObject overlayRenderer = overlay.optJSONObject("musicItemThumbnailOverlayRenderer");
            if (overlayRenderer != null) {
                JSONObject content = overlayRenderer.optJSONObject("content");
                if (content != null) {
                    JSONObject playButton = content.optJSONObject("musicPlayButtonRenderer");
                    if (playButton != null) {
                        JSONObject playEndpoint = playButton.optJSONObject("playNavigationEndpoint");
                        if (playEndpoint != null) {
                            JSONObject watchEndpoint = playEndpoint.optJSONObject("watchEndpoint");
                            if (watchEndpoint != null) {
                                String videoId = watchEndpoint.optString("videoId", "");
                                if (videoId != null && videoId.length() > 0) {
                                    return videoId;
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is the last place tried. For example, a row with no playlist data and no overlay
        // play button gets its id only from here.
        JSONObject navigationEndpoint = row.optJSONObject("navigationEndpoint");
        if (navigationEndpoint != null) {
            JSONObject watchEndpoint = navigationEndpoint.optJSONObject("watchEndpoint");
            if (watchEndpoint != null) {
                String videoId = watchEndpoint.optString("videoId", "");
                if (videoId != null && videoId.length() > 0) {
                    return videoId;
                }
            }
        }
        return "";
    }
}
