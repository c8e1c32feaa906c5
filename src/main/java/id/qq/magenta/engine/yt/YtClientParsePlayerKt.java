/*
 * Turns a player response body into a PlayerResult holding audio stream formats and track details.
 * It returns null whenever the playback status is not OK or no usable audio format exists, which
 * the player callers treat as a cue to try another client.
 */
package id.qq.magenta.engine.yt;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class YtClientParsePlayerKt {
    public static final PlayerResult parsePlayer(YtClient client, String videoId, JSONObject body, String clientLabel) {
        Intrinsics.checkNotNullParameter(client, "<this>");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(clientLabel, "clientLabel");
        // Any status other than exactly OK rejects the whole response, including the empty status
        // returned when playabilityStatus is missing.
        if (!Intrinsics.areEqual(YtClientPlayabilityStatusKt.playabilityStatus(client, body), "OK")) {
            return null;
        }
        JSONObject streamingData = body.optJSONObject("streamingData");
        if (streamingData == null) {
            return null;
        }
        JSONArray adaptiveFormats = streamingData.optJSONArray("adaptiveFormats");
        if (adaptiveFormats == null) {
            return null;
        }
        ArrayList<StreamFormat> formats = new ArrayList<>();
        int length = adaptiveFormats.length();
        double loudnessDb = Double.NaN;
        // A format is kept only if it has a non-empty url, a mimeType starting with audio/, and a
        // non-zero itag. Entries without a direct url are dropped.
        for (int i = 0; i < length; i++) {
            JSONObject format = adaptiveFormats.optJSONObject(i);
            if (format != null) {
                String url = format.optString("url", "");
                Intrinsics.checkNotNull(url);
                if (url.length() != 0) {
                    String mimeType = format.optString("mimeType", "");
                    Intrinsics.checkNotNull(mimeType);
                    if (mimeType.startsWith("audio/")) {
                        int itag = format.optInt("itag", 0);
                        if (itag != 0) {
                            // Only the first kept format that carries a loudnessDb value sets the
                            // loudness and later values are ignored. NaN remains when no kept
                            // format has one.
                            if (Double.isNaN(loudnessDb)) {
                                double formatLoudness = format.optDouble("loudnessDb", Double.NaN);
                                if (!Double.isNaN(formatLoudness)) {
                                    loudnessDb = formatLoudness;
                                }
                            }
                            // Bitrate defaults to 0 when absent.
                            formats.add(new StreamFormat(itag, mimeType, url, format.optInt("bitrate", 0)));
                        }
                    }
                }
            }
        }
        // Lists that are video-only or lack urls end here with null, so a returned PlayerResult
        // always has at least one format.
        if (formats.isEmpty()) {
            return null;
        }
        // A missing videoDetails object leaves title and author empty rather than null.
        JSONObject videoDetails = body.optJSONObject("videoDetails");
        String title = videoDetails != null ? videoDetails.optString("title", "") : null;
        if (title == null) {
            title = "";
        }
        String author = videoDetails != null ? videoDetails.optString("author", "") : null;
        if (author == null) {
            author = "";
        }
        String lengthText;
        Integer lengthValue;
        // lengthSeconds arrives as a string; a missing field or non-integer text such as 12.5
        // becomes 0.
        int lengthSeconds = (videoDetails == null || (lengthText = videoDetails.optString("lengthSeconds", "0")) == null || (lengthValue = StringsKt.toIntOrNull(lengthText)) == null) ? 0 : lengthValue.intValue();
        return new PlayerResult(videoId, title, author, lengthSeconds, loudnessDb, formats, clientLabel);
    }
}
