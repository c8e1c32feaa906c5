/*
 * Parses a JSON object string back into a DownloadEntry using the keys that toJson writes, and
 * returns null instead of throwing when the text cannot yield a usable entry.
 */
package id.qq.magenta.engine.download;

import kotlin.text.RegexKt;

import org.json.JSONObject;

public final class DownloadEntryCompanionFromJsonKt {
    public static final DownloadEntry fromJson(DownloadEntry.Companion companion, String text) {
        RegexKt.checkNotNullParameter(companion, "<this>");
        RegexKt.checkNotNullParameter(text, "text");
        try {
            JSONObject j = new JSONObject(text);
            String videoId = j.optString("videoId", "");
            String uri = j.optString("uri", "");
            RegexKt.checkNotNull(videoId);
            // videoId and uri are required: a missing key or an empty string for either returns
            // null, so a returned entry always has both.
            if (videoId.length() == 0) {
                return null;
            }
            RegexKt.checkNotNull(uri);
            if (uri.length() == 0) {
                return null;
            }
            // The remaining fields are optional; absent string keys become empty strings and an
            // absent bytes becomes 0.
            String title = j.optString("title", "");
            RegexKt.checkNotNullExpressionValue(title, "optString(...)");
            String artist = j.optString("artist", "");
            RegexKt.checkNotNullExpressionValue(artist, "optString(...)");
            long bytes = j.optLong("bytes", 0L);
            String quality = j.optString("quality", "");
            RegexKt.checkNotNullExpressionValue(quality, "optString(...)");
            String durationText = j.optString("durationText", "");
            RegexKt.checkNotNullExpressionValue(durationText, "optString(...)");
            return new DownloadEntry(videoId, title, artist, uri, bytes, quality, durationText);
        } catch (Exception ignored) {
            // Malformed text, such as input that is not a JSON object, lands here and also yields
            // null.
            return null;
        }
    }
}
