/*
 * Fetches a Deezer genre chart and splits it into tracks and the distinct artists behind them. The
 * path helper builds the request, getJson runs it on the client, and each data entry is parsed as
 * a track and, through its nested artist object, as an artist.
 */
package id.qq.magenta.engine.deezer

/**
 * Build relative Deezer API path for genre chart tracks.
 * GET /chart/{genre_id}/tracks?limit={limit}
 */
fun deezerGenreChartPath(genreId: Int, limit: Int = 50): String =
    "/chart/$genreId/tracks?limit=$limit"

/**
 * Fetch genre chart tracks and infer artists from the tracks.
 * Returns Pair(tracks, artists) where artists are extracted from track data.
 * Returns a pair of empty lists when the response or its data array is missing.
 */
suspend fun DeezerClient.genreChart(genreId: Int, limit: Int = 50): Pair<List<DeezerTrack>, List<DeezerArtist>> {
    val path = deezerGenreChartPath(genreId, limit)
    val root = getJson(path) ?: return emptyList<DeezerTrack>() to emptyList()
    val data = root.optJSONArray("data") ?: return emptyList<DeezerTrack>() to emptyList()
    val tracks = mutableListOf<DeezerTrack>()
    val artists = mutableListOf<DeezerArtist>()
    val seenArtistIds = mutableSetOf<Long>()

    for (i in 0 until data.length()) {
        val obj = data.optJSONObject(i) ?: continue
        // A track that fails to parse is skipped, but its artist is still read from the same
        // entry.
        parseDeezerTrack(obj)?.let { tracks.add(it) }
        // Extract artist from track's artist field
        obj.optJSONObject("artist")?.let { artistObj ->
            parseDeezerArtist(artistObj)?.let { artist ->
                if (artist.id > 0 && seenArtistIds.add(artist.id)) {
                    // Only artists with a positive id are kept, once each and in first-seen order,
                    // so three tracks by artist 27 yield one artist entry.
                    artists.add(artist)
                }
            }
        }
    }
    return tracks to artists
}
