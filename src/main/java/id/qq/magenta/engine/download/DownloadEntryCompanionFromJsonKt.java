/*
 * Parses a JSON object string back into a DownloadEntry using the keys that toJson writes, and
 * returns null instead of throwing when the text cannot yield a usable entry.
 */
package id.qq.magenta.engine.download;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class DownloadEntryCompanionFromJsonKt {
    public static final DownloadEntry fromJson(DownloadEntry.Companion companion, String text) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        Intrinsics.checkNotNullParameter(text, "text");
        try {
            JSONObject j = new JSONObject(text);
            String videoId = j.optString("videoId", "");
            String uri = j.optString("uri", "");
            Intrinsics.checkNotNull(videoId);
            // videoId and uri are required: a missing key or an empty string for either returns
            // null, so a returned entry always has both.
            if (videoId.length() == 0) {
                return null;
            }
            Intrinsics.checkNotNull(uri);
            if (uri.length() == 0) {
                return null;
            }
            // The remaining fields are optional; absent string keys become empty strings and an
            // absent bytes becomes 0.
            String title = j.optString("title", "");
            Intrinsics.checkNotNullExpressionValue(title, "optString(...)");
            String artist = j.optString("artist", "");
            Intrinsics.checkNotNullExpressionValue(artist, "optString(...)");
            long bytes = j.optLong("bytes", 0L);
            String quality = j.optString("quality", "");
            Intrinsics.checkNotNullExpressionValue(quality, "optString(...)");
            String durationText = j.optString("durationText", "");
            Intrinsics.checkNotNullExpressionValue(durationText, "optString(...)");
            return new DownloadEntry(videoId, title, artist, uri, bytes, quality, durationText);
        } catch (Exception ignored) {
            // Malformed text, such as input that is not a JSON object, lands here and also yields
            // null.
            return null;
        }
    }
}
