/*
 * Turns a top-result card into a YtTrack. It reads the title runs, then splits the subtitle on " •
 * ". The card is kept only when the first part is "Song" and a videoId is found.
 */
package id.qq.magenta.engine.yt

import org.json.JSONObject

/**
 * Parses a top-result card. Subtitle parts are separated by " • " and the first
 * part is the result type. Returns a track only for Song cards, null otherwise
 * or when parsing fails.
 */
internal fun SearchParser.parseCard(card: JSONObject): YtTrack? = try {
    val titleObj = card.optJSONObject("title")
    val title = runsText(titleObj)
    if (title.isEmpty()) null
    else {
        // Falls back to the accessibility label when the subtitle runs produce no text.
        val subText = runsText(card.optJSONObject("subtitle")).ifEmpty {
            card.optJSONObject("subtitle")?.optJSONObject("accessibility")
                ?.optJSONObject("accessibilityData")?.optString("label", "") ?: ""
        }
        // For example, "Song • Artist • 3:45" gives [Song, Artist, 3:45]; blank pieces are
        // dropped.
        val parts = subText.split(" • ").map { it.trim() }.filter { it.isNotEmpty() }
        val kind = parts.firstOrNull().orEmpty()
        if (kind != "Song") null   // only Song cards are kept
        else {
            val videoId = cardVideoId(titleObj)
            if (videoId.isEmpty()) null
            else {
                // The artist is taken positionally as the second part, or empty when there is
                // none.
                val artist = parts.getOrNull(1).orEmpty()
                val dur = durationFromParts(parts)
                YtTrack(videoId, title, artist, parseDurationText(dur), dur)
            }
        }
    }
} catch (_: Exception) {
    // Any exception while parsing yields null, so one malformed card cannot abort the caller.
    null
}
