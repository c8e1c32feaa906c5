/*
 * Turns one two-row item into a YtAlbum, or returns null when the item is not a usable album,
 * single or EP release. The release type and artist come from the subtitle. The browseId and
 * pageType come from the first title run that has a browse link. Any exception during parsing also
 * gives null.
 */
package id.qq.magenta.engine.yt

import org.json.JSONObject

fun ChartsParser.parseRelease(item: JSONObject): YtAlbum? { return try {
    val title = runsText(item.optJSONObject("title")).orEmpty()
    if (title.isEmpty()) return null
    val subtitle = runsText(item.optJSONObject("subtitle")).orEmpty()
    // A subtitle of "Single" alone gives parts ["Single"], so the type is Single and the artist is
    // empty.
    val parts = subtitle.split(" • ").map { it.trim() }.filter { it.isNotEmpty() }
    val type = parts.firstOrNull().orEmpty()
    val artist = parts.getOrNull(1).orEmpty()
    // This check runs before the title runs are read, so items with other types such as playlists
    // are rejected early.
    if (type != "Album" && type != "Single" && type != "EP") return null
    val title0 = item.optJSONObject("title")
    var browseId = ""
    var pageType = ""
    val runs = title0?.optJSONArray("runs")
    if (runs != null) {
        for (i in 0 until runs.length()) {
            val ep = runs.optJSONObject(i)?.optJSONObject("navigationEndpoint")
                ?.optJSONObject("browseEndpoint") ?: continue
            browseId = ep.optString("browseId", "")
            pageType = ep.optJSONObject("browseEndpointContextSupportedConfigs")
                ?.optJSONObject("browseEndpointContextMusicConfig")
                ?.optString("pageType", "").orEmpty()
            // The loop stops at the first run with a non-empty browseId, and the pageType is read
            // from that same run.
            if (browseId.isNotEmpty()) break
        }
    }
    if (browseId.isEmpty()) return null
    // A link to a non-album page is rejected even when its subtitle type matched.
    if (pageType != "MUSIC_PAGE_TYPE_ALBUM") return null
    YtAlbum(
        browseId = browseId,
        title = title,
        artist = artist,
        type = type,
        thumbnailUrl = extractThumbnailUrl(item),
    )
} catch (_: Exception) { null }
}
