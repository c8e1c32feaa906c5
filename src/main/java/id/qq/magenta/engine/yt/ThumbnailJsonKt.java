/*
 * Reads the thumbnail list nested under thumbnail.musicThumbnailRenderer.thumbnail.thumbnails in a
 * renderer and returns the URL of the widest entry. It returns null when that path is absent, when
 * no entry has a URL, or when parsing throws.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ThumbnailJsonKt {
    public static final String extractThumbnailUrl(JSONObject renderer) {
        JSONObject node;
        try {
            JSONArray thumbnails = (renderer == null || (node = renderer.optJSONObject("thumbnail")) == null || (node = node.optJSONObject("musicThumbnailRenderer")) == null || (node = node.optJSONObject("thumbnail")) == null) ? null : node.optJSONArray("thumbnails");
            if (thumbnails == null) {
                return null;
            }
            String bestUrl = null;
            int bestWidth = -1;
            int length = thumbnails.length();
            for (int i = 0; i < length; i++) {
                JSONObject thumbnail = thumbnails.optJSONObject(i);
                if (thumbnail != null) {
                    String url = thumbnail.optString("url", "");
                    Intrinsics.checkNotNull(url);
                    if (url.length() != 0) {
                        int width = thumbnail.optInt("width", 0);
                        // The first non-empty URL is taken whatever its width. Later URLs replace
                        // it only when strictly wider, so ties keep the earlier entry and a
                        // missing width counts as 0. Example: widths 60, 120, 120 pick the second
                        // entry.
                        if (bestUrl == null || width > bestWidth) {
                            bestWidth = width;
                            bestUrl = url;
                        }
                    }
                }
            }
            return bestUrl;
        } catch (Exception unused) {
            return null;
        }
    }
}
