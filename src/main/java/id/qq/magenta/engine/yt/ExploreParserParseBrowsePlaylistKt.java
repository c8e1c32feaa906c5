/*
 * Turns one item object into an ExplorePlaylist, or returns null when it has no title, no browse
 * id or the wrong page type. It reads the title and subtitle text through runsText, then scans the
 * title runs for a browse endpoint that carries a non-empty browseId. Any exception while reading
 * gives null, so callers only need a null check.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExploreParserParseBrowsePlaylistKt {
    public static final ExplorePlaylist parseBrowsePlaylist(ExploreParser parser, JSONObject item) {
        JSONObject browseEndpoint;
        JSONObject navigationEndpoint;
        Intrinsics.checkNotNullParameter(parser, "<this>");
        Intrinsics.checkNotNullParameter(item, "item");
        try {
            String title = ExploreParserRunsTextKt.runsText(parser, item.optJSONObject("title"));
            if (title == null) {
                title = "";
            }
            // An empty or missing title rejects the item before any endpoint lookup, while a
            // missing subtitle just becomes an empty string.
            if (title.length() == 0) {
                return null;
            }
            JSONObject subtitleObject = item.optJSONObject("subtitle");
            String subtitle = ExploreParserRunsTextKt.runsText(parser, subtitleObject);
            if (subtitle == null) {
                subtitle = "";
            }
            JSONObject titleObject = item.optJSONObject("title");
            JSONArray runs = titleObject != null ? titleObject.optJSONArray("runs") : null;
            String browseId = "";
            String pageType = "";
            if (runs != null) {
                int length = runs.length();
                // Each run with a browse endpoint overwrites both browseId and pageType. The loop
                // stops at the first non-empty browseId, so a later run cannot replace it, but a
                // run with an empty browseId can still leave its pageType behind.
                for (int i = 0; i < length; i++) {
                    JSONObject run = runs.optJSONObject(i);
                    if (run == null || (navigationEndpoint = run.optJSONObject("navigationEndpoint")) == null) {
                        browseEndpoint = null;
                    } else {
                        browseEndpoint = navigationEndpoint.optJSONObject("browseEndpoint");
                    }
                    if (browseEndpoint != null) {
                        browseId = browseEndpoint.optString("browseId", "");
                        Intrinsics.checkNotNullExpressionValue(browseId, "optString(...)");
                        JSONObject supportedConfigs = browseEndpoint.optJSONObject("browseEndpointContextSupportedConfigs");
                        JSONObject musicConfig;
                        pageType = (supportedConfigs == null || (musicConfig = supportedConfigs.optJSONObject("browseEndpointContextMusicConfig")) == null) ? null : musicConfig.optString("pageType", "");
                        if (pageType == null) {
                            pageType = "";
                        }
                        if (browseId.length() > 0) {
                            break;
                        }
                    }
                }
            }
            // Both conditions must hold. For example, a run with browseId set but pageType empty
            // or any other value still yields null.
            if (browseId.length() == 0 || !Intrinsics.areEqual(pageType, "MUSIC_PAGE_TYPE_PLAYLIST")) {
                return null;
            }
            return new ExplorePlaylist(browseId, title, subtitle);
        } catch (Exception unused) {
            return null;
        }
    }
}
