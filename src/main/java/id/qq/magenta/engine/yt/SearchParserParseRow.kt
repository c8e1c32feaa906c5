/*
 * Classifies one flat search row by its flex columns. Column 0 gives the name, and column 1, split
 * on " • ", gives the kind and artist. The browse endpoint supplies the page type and browseId. An
 * artist page type wins first; otherwise the kind picks a song or an album. Anything else, or a
 * missing id, gives null.
 */
package id.qq.magenta.engine.yt

import org.json.JSONObject

/** Classify a flat result row into a Song/Artist/Album. */
internal fun SearchParser.parseRow(row: JSONObject): SearchParser.ParsedRow? = try {
    val columns = row.optJSONArray("flexColumns")
    if (columns == null) null
    else {
        val name = columnText(columns, 0)
        if (name.isEmpty()) null
        else {
            // For example, "Single • Artist • 2023" gives kind "Single" and second part "Artist".
            val columnRuns = columnText(columns, 1).split(" • ").map { it.trim() }.filter { it.isNotEmpty() }
            val kind = columnRuns.firstOrNull().orEmpty()
            val videoId = rowVideoId(row)
            val navBrowseId = row.optJSONObject("navigationEndpoint")
                ?.optJSONObject("browseEndpoint")?.optString("browseId", "") ?: ""
            val pageType = row.optJSONObject("navigationEndpoint")
                ?.optJSONObject("browseEndpoint")
                ?.optJSONObject("browseEndpointContextSupportedConfigs")
                ?.optJSONObject("browseEndpointContextMusicConfig")
                ?.optString("pageType", "") ?: ""
            when {
                // This is checked before the kind, so an artist page becomes an Artist whatever
                // column 1 says.
                pageType == "MUSIC_PAGE_TYPE_ARTIST" && navBrowseId.isNotEmpty() ->
                    SearchParser.ParsedRow.Artist(YtArtist(navBrowseId, name))
                // Videos are treated as songs too, but only when the row has a videoId.
                kind == "Song" || kind == "Video" -> {
                    if (videoId.isEmpty()) null
                    else {
                        val artist = columnRuns.getOrNull(1).orEmpty()
                        val dur = durationFromParts(columnRuns)
                        SearchParser.ParsedRow.Song(
                            YtTrack(videoId, name, artist,
                                parseDurationText(dur), dur)
                        )
                    }
                }
                // Singles and EPs become albums; the kind is stored so they can be told apart
                // later.
                kind == "Album" || kind == "Single" || kind == "EP" -> {
                    if (navBrowseId.isEmpty()) null
                    else SearchParser.ParsedRow.Album(
                        YtAlbum(navBrowseId, name, columnRuns.getOrNull(1).orEmpty(), kind,
                            extractThumbnailUrl(row)))
                }
                else -> null
            }
        }
    }
} catch (_: Exception) {
    // Any exception while parsing yields null, and the row is skipped by callers.
    null
}
