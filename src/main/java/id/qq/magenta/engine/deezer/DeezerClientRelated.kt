/*
 * Fetches artist radio tracks and related artists from Deezer. Both functions follow one path: a
 * helper builds the relative path, getJson runs it on the client, and each object in the
 * response's data array is parsed into a track or an artist.
 */
package id.qq.magenta.engine.deezer

/**
 * Build relative Deezer API path for artist radio tracks.
 * GET /artist/{artist_id}/radio?limit={limit}
 */
fun deezerArtistRadioPath(artistId: Long, limit: Int = 20): String =
    "/artist/$artistId/radio?limit=$limit"

/**
 * Fetch radio tracks for an artist.
 */
suspend fun DeezerClient.artistRadioTracks(artistId: Long, limit: Int = 20): List<DeezerTrack> {
    val path = deezerArtistRadioPath(artistId, limit)
    // A missing response or a missing data array gives an empty list rather than an error.
    val root = getJson(path) ?: return emptyList()
    val data = root.optJSONArray("data") ?: return emptyList()
    return buildList {
        for (i in 0 until data.length()) {
            val obj = data.optJSONObject(i) ?: continue
            // Non-object entries and entries the parser rejects are dropped, and the rest keep
            // response order.
            parseDeezerTrack(obj)?.let(::add)
        }
    }
}

/**
 * Build relative Deezer API path for related artists.
 * GET /artist/{artist_id}/related?limit={limit}
 */
fun deezerRelatedArtistsPath(artistId: Long, limit: Int = 10): String =
    "/artist/$artistId/related?limit=$limit"

/**
 * Fetch related artists.
 */
suspend fun DeezerClient.relatedArtists(artistId: Long, limit: Int = 10): List<DeezerArtist> {
    val path = deezerRelatedArtistsPath(artistId, limit)
    val root = getJson(path) ?: return emptyList()
    val data = root.optJSONArray("data") ?: return emptyList()
    return buildList {
        for (i in 0 until data.length()) {
            val obj = data.optJSONObject(i) ?: continue
            // Unlike genreChart, these artists are neither filtered by id nor de-duplicated.
            parseDeezerArtist(obj)?.let(::add)
        }
    }
}
