/*
 * Extension functions on DeezerClient that call public Deezer API endpoints through getJson and
 * turn each response's data array into lists of model objects. Every function follows the same
 * path: build a request path, read the data array, convert each element with a parse helper and
 * collect the non-null results. A missing response or a missing data array gives an empty list,
 * except in genres, which returns DeezerClient.GENRES instead. The functions share no state, so
 * they can be called in any order.
 */
package id.qq.magenta.engine.deezer

/** Tracks of an album via the public `/album/{id}/tracks`. */
suspend fun DeezerClient.albumTracks(albumId: Long, limit: Int = 100): List<DeezerTrack> {
    // limit is placed in the query string as given, with no range check, so a zero or negative
    // value reaches the server unchanged.
    val root = getJson("/album/$albumId/tracks?limit=$limit") ?: return emptyList()
    val data = root.optJSONArray("data") ?: return emptyList()
    val out = ArrayList<DeezerTrack>()
    for (i in 0 until data.length()) {
        // Elements for which parseDeezerTrack returns null are skipped, so the result can be
        // shorter than data.length().
        parseDeezerTrack(data.optJSONObject(i))?.let { out.add(it) }
    }
    return out
}

/**
 * Top tracks populer sebuah artis lewat `/artist/{id}/top`, urut "top".
 */
suspend fun DeezerClient.artistTopTracks(artistId: Long, limit: Int = 20): List<DeezerTrack> {
    val root = getJson("/artist/$artistId/top?limit=$limit") ?: return emptyList()
    val data = root.optJSONArray("data") ?: return emptyList()
    val out = ArrayList<DeezerTrack>()
    for (i in 0 until data.length()) {
        parseDeezerTrack(data.optJSONObject(i))?.let { out.add(it) }
    }
    return out
}

/** All Deezer genres (id/name) from `/genre`; falls back to `DeezerClient.GENRES`. */
suspend fun DeezerClient.genres(): List<DeezerGenre> {
    val root = getJson("/genre") ?: return DeezerClient.GENRES
    val data = root.optJSONArray("data") ?: return DeezerClient.GENRES
    val out = ArrayList<DeezerGenre>()
    for (i in 0 until data.length()) {
        val o = data.optJSONObject(i) ?: continue
        out.add(DeezerGenre(o.optInt("id"), o.optString("name")))
    }
    // An empty data array is treated like a failed request and also falls back to the built-in
    // list.
    return if (out.isEmpty()) DeezerClient.GENRES else out
}

/**
 * Radio-radio di dalam tiap genre Deezer — dari `/radio/genres`, yang
 * membungkus tiap genre dengan array `radios`. Diflatten tanpa duplikat id.
 */
suspend fun DeezerClient.radioGenres(): List<DeezerRadio> {
    val root = getJson("/radio/genres") ?: return emptyList()
    val data = root.optJSONArray("data") ?: return emptyList()
    val out = ArrayList<DeezerRadio>()
    // Holds the radio ids already added across all genres. A radio listed under two genres is kept
    // only once, tagged with the title of the first genre that lists it.
    val seen = HashSet<Long>()
    for (i in 0 until data.length()) {
        val g = data.optJSONObject(i) ?: continue
        val genre = g.optString("title")
        val radios = g.optJSONArray("radios") ?: continue
        for (j in 0 until radios.length()) {
            val r = radios.optJSONObject(j) ?: continue
            val id = r.optLong("id")
            // optLong gives 0 when id is absent or not a number, so those entries are dropped.
            // seen.add returns false for an id that was already added, which skips the repeat.
            if (id == 0L || !seen.add(id)) continue
            // Takes the first non-empty picture in the order medium, big, small, xl. For example,
            // if only picture_big and picture_xl are set, cover is picture_big.
            val cover = r.optString("picture_medium").ifEmpty {
                r.optString("picture_big").ifEmpty {
                    r.optString("picture_small").ifEmpty { r.optString("picture_xl") }
                }
            }
            // The large cover prefers xl, then big, then medium, so in the example above coverBig
            // is picture_xl. Either value is empty when none of its fields are present.
            val coverBig = r.optString("picture_xl").ifEmpty {
                r.optString("picture_big").ifEmpty { r.optString("picture_medium") }
            }
            out.add(DeezerRadio(id, r.optString("title"), cover, coverBig, genre))
        }
    }
    return out
}

/** Tracks of a radio channel via the public `/radio/{id}/tracks`. */
suspend fun DeezerClient.radioTracks(radioId: Long, limit: Int = 50): List<DeezerTrack> {
    val root = getJson("/radio/$radioId/tracks?limit=$limit") ?: return emptyList()
    val data = root.optJSONArray("data") ?: return emptyList()
    val out = ArrayList<DeezerTrack>()
    for (i in 0 until data.length()) {
        parseDeezerTrack(data.optJSONObject(i))?.let { out.add(it) }
    }
    return out
}

suspend fun DeezerClient.searchAlbums(query: String, limit: Int = 20, index: Int = 0): List<DeezerAlbum> {
    // index is the paging offset, so with limit 20 an index of 20 asks for the second page. The
    // query passes through encode before it goes into q.
    val root = getJson("/search/album?q=${encode(query)}&limit=$limit&index=$index") ?: return emptyList()
    val data = root.optJSONArray("data") ?: return emptyList()
    val out = ArrayList<DeezerAlbum>()
    for (i in 0 until data.length()) {
        parseDeezerAlbum(data.optJSONObject(i))?.let { out.add(it) }
    }
    return out
}

suspend fun DeezerClient.searchArtists(query: String, limit: Int = 20, index: Int = 0): List<DeezerArtist> {
    val root = getJson("/search/artist?q=${encode(query)}&limit=$limit&index=$index") ?: return emptyList()
    val data = root.optJSONArray("data") ?: return emptyList()
    val out = ArrayList<DeezerArtist>()
    for (i in 0 until data.length()) {
        parseDeezerArtist(data.optJSONObject(i))?.let { out.add(it) }
    }
    return out
}

/**
 * Uses the same request shape as searchAlbums, and entries that parseDeezerPlaylist rejects with
 * null are left out.
 */
suspend fun DeezerClient.searchPlaylists(query: String, limit: Int = 20, index: Int = 0): List<DeezerPlaylist> {
    val root = getJson("/search/playlist?q=${encode(query)}&limit=$limit&index=$index") ?: return emptyList()
    val data = root.optJSONArray("data") ?: return emptyList()
    val out = ArrayList<DeezerPlaylist>()
    for (i in 0 until data.length()) {
        parseDeezerPlaylist(data.optJSONObject(i))?.let { out.add(it) }
    }
    return out
}

/** The raw `/search/track` endpoint. */
suspend fun DeezerClient.searchTracks(query: String, limit: Int = 20, index: Int = 0): List<DeezerTrack> {
    val root = getJson("/search/track?q=${encode(query)}&limit=$limit&index=$index") ?: return emptyList()
    val data = root.optJSONArray("data") ?: return emptyList()
    val out = ArrayList<DeezerTrack>()
    for (i in 0 until data.length()) {
        parseDeezerTrack(data.optJSONObject(i))?.let { out.add(it) }
    }
    return out
}
