/*
 * Fetches Deezer chart, editorial and playlist listings through getJson and turns each response's
 * "data" array into album, artist, track or playlist models with the parse helpers. A null
 * response or a missing array gives an empty list, and entries the parsers reject are skipped.
 * Chart results are reordered by position and country charts by rank.
 */
package id.qq.magenta.engine.deezer

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * The sort is stable, so positions 3, 0, 1 come back ordered 1, 3, 0.
 */
suspend fun DeezerClient.chartAlbums(limit: Int = 20): List<DeezerAlbum> {
    val json = getJson("/chart/0/albums?limit=$limit") ?: return emptyList()
    val arr = json.optJSONArray("data") ?: return emptyList()
    return buildList {
        for (i in 0 until arr.length()) {
            // Entries that are not JSON objects, or that the parser maps to null, are not added,
            // so the list can be shorter than the array.
            parseDeezerAlbum(arr.optJSONObject(i))?.let { add(it) }
        }
        // Entries without a positive chart position go last
    }.sortedBy { it.position.takeIf { p -> p > 0 } ?: Int.MAX_VALUE }
}

suspend fun DeezerClient.chartArtists(limit: Int = 8): List<DeezerArtist> {
    val json = getJson("/chart/0/artists?limit=$limit") ?: return emptyList()
    val arr = json.optJSONArray("data") ?: return emptyList()
    return buildList {
        for (i in 0 until arr.length()) {
            parseDeezerArtist(arr.optJSONObject(i))?.let { add(it) }
        }
        // Entries without a positive chart position go last
    }.sortedBy { it.position.takeIf { p -> p > 0 } ?: Int.MAX_VALUE }
}

suspend fun DeezerClient.chartTracks(limit: Int = 20): List<DeezerTrack> {
    val json = getJson("/chart/0/tracks?limit=$limit") ?: return emptyList()
    val arr = json.optJSONArray("data") ?: return emptyList()
    return buildList {
        for (i in 0 until arr.length()) {
            parseDeezerTrack(arr.optJSONObject(i))?.let { add(it) }
        }
        // Entries without a positive chart position go last
    }.sortedBy { it.position.takeIf { p -> p > 0 } ?: Int.MAX_VALUE }
}

/**
 * A chart without a playlist ID falls back to the global track chart with the same limit.
 * Otherwise the playlist's tracks are ordered highest rank first rather than in playlist order.
 */
suspend fun DeezerClient.countryTracks(chart: CountryChart, limit: Int = 50): List<DeezerTrack> {
    val playlistId = chart.playlistId
    if (playlistId == null) return chartTracks(limit)
    return playlistTracks(playlistId, limit)
        .sortedByDescending { it.rank }
}

suspend fun DeezerClient.editorialSelection(limit: Int = 10): List<DeezerAlbum> {
    val json = getJson("/editorial/0/selection?limit=$limit") ?: return emptyList()
    val arr = json.optJSONArray("data") ?: return emptyList()
    return buildList {
        for (i in 0 until arr.length()) {
            parseDeezerAlbum(arr.optJSONObject(i))?.let { add(it) }
        }
    }
}

/**
 * Same request shape as chartTracks with genreId in place of 0, but the tracks keep response
 * order.
 */
suspend fun DeezerClient.genreTopTracks(genreId: Int, limit: Int = 10): List<DeezerTrack> {
    val json = getJson("/chart/$genreId/tracks?limit=$limit") ?: return emptyList()
    val arr = json.optJSONArray("data") ?: return emptyList()
    return buildList {
        for (i in 0 until arr.length()) {
            parseDeezerTrack(arr.optJSONObject(i))?.let { add(it) }
        }
    }
}

/**
 * The fetches run concurrently, and awaitAll keeps the order of HITS_PLAYLIST_IDS. A playlist that
 * fails to load or parse is dropped.
 */
suspend fun DeezerClient.hitsPlaylists(): List<DeezerPlaylist> = coroutineScope {
    DeezerClient.HITS_PLAYLIST_IDS.map { id ->
        async {
            val json = getJson("/playlist/$id") ?: return@async null
            parseDeezerPlaylist(json)
        }
    }.awaitAll().filterNotNull()
}

suspend fun DeezerClient.playlistTracks(playlistId: Long, limit: Int = 50): List<DeezerTrack> {
    val json = getJson("/playlist/$playlistId/tracks?limit=$limit") ?: return emptyList()
    val arr = json.optJSONArray("data") ?: return emptyList()
    return buildList {
        for (i in 0 until arr.length()) {
            parseDeezerTrack(arr.optJSONObject(i))?.let { add(it) }
        }
    }
}
