/*
 * Gathers up to limit artists linked from the subtitles of two-row items in the shelf's contents.
 * Artists already named in chartArtistNames are skipped, and repeated browseIds are kept only
 * once. Items without a renderer or subtitle runs are passed over.
 */
package id.qq.magenta.engine.yt

import org.json.JSONObject

fun ExploreParser.parseNewArtists(
    shelf: JSONObject,
    chartArtistNames: Set<String>,
    limit: Int = 8,
): List<YtArtist> {
    val result = mutableListOf<YtArtist>()
    val seen = mutableSetOf<String>()
    val items = shelf.optJSONArray("contents") ?: return result

    for (i in 0 until items.length()) {
        val raw = items.optJSONObject(i)?.optJSONObject("musicTwoRowItemRenderer") ?: continue
        val subtitleRuns = raw.optJSONObject("subtitle")?.optJSONArray("runs") ?: continue
        // Collect every run that is an artist link
        for (j in 0 until subtitleRuns.length()) {
            val run = subtitleRuns.optJSONObject(j) ?: continue
            // Only runs with a browse link can name an artist, so plain text runs such as
            // separators are skipped here.
            val ep = run.optJSONObject("navigationEndpoint")?.optJSONObject("browseEndpoint") ?: continue
            val isArtist = ep.optJSONObject("browseEndpointContextSupportedConfigs")
                ?.optJSONObject("browseEndpointContextMusicConfig")
                ?.optString("pageType", "").orEmpty() == "MUSIC_PAGE_TYPE_ARTIST"
            if (!isArtist) continue
            val browseId = ep.optString("browseId", "")
            val name = run.optString("text", "")
            if (browseId.isEmpty() || name.isEmpty()) continue
            // The name is lowercased and then trimmed before the lookup, so chartArtistNames must
            // hold names in that form to match.
            if (name.lowercase().trim() in chartArtistNames) continue // skip duplicates with charts
            if (seen.add(browseId)) result.add(YtArtist(browseId, name))
            // The limit is checked inside the inner loop, so with the default of 8 the scan stops
            // as soon as the eighth artist is added.
            if (result.size >= limit) return result
        }
    }
    return result
}
