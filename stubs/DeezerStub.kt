/*
 * Stands for api.deezer.com: the public GET endpoints the app calls (charts, editorial, playlists, albums,
 * artists, radios, genres, search, tracks), answered from the Catalog in Deezer's JSON shapes. Lists page
 * with limit/index; charts are ordered by rank and carry positions; an id the catalog
 * lacks gets Deezer's {"error":{...}} object with status 200. Images point at the MediaStub.
 */
package stubs

import org.json.JSONObject

class DeezerStub(private val media: String) {
    fun handle(r: Request): Reply {
        val segments = r.path.trim('/').split('/')
        val id = segments.getOrNull(1)?.toLongOrNull()
        val body: Any? = when {
            segments[0] == "chart" && id != null && segments.size == 3 -> chart(id.toInt(), segments[2], r)
            segments == listOf("editorial") -> page(r, listOf(obj("id" to 0, "name" to "All", "type" to "editorial")) +
                Catalog.genres.map { obj("id" to it.id, "name" to it.name, "type" to "editorial") })
            segments[0] == "editorial" && id != null && segments.getOrNull(2) == "selection" ->
                (if (id == 0L) Catalog.newest else Catalog.genre(id.toInt())?.let { g -> Catalog.newest.filter { it.genre == g } })
                    ?.let { page(r, it.map(::album)) }
            segments[0] == "playlist" && id != null -> Catalog.playlist(id)?.let { pl ->
                if (segments.getOrNull(2) == "tracks") page(r, pl.tracks.map { track(it) }) else playlist(pl, "creator") }
            // Only an album's track list is served. A bare /album/{id} or /artist/{id}, which
            // Deezer answers with the album or artist object, matches no branch here and gets the
            // no-data error.
            segments[0] == "album" && segments.getOrNull(2) == "tracks" && id != null -> Catalog.album(id)?.let { a -> page(r, a.tracks.map { track(it) }) }
            segments[0] == "artist" && id != null && segments.size == 3 -> Catalog.artist(id)?.let { artistList(it, segments[2], r) }
            segments == listOf("genre") -> page(r, Catalog.genres.map { obj("id" to it.id, "name" to it.name, "type" to "genre") + pictures("misc", "g${it.id}") })
            segments == listOf("radio", "genres") -> page(r, Catalog.genres.map { g ->
                obj("id" to g.id, "title" to g.name, "radios" to arr(Catalog.radios.filter { g.id in it.genres }.map(::radio))) })
            segments[0] == "radio" && segments.getOrNull(2) == "tracks" && id != null -> Catalog.radio(id)?.let { rd -> page(r, rd.tracks.map { track(it) }) }
            segments[0] == "search" && segments.size == 2 -> r.query["q"]?.takeIf { it.isNotBlank() }?.let { q -> search(segments[1], q, r) }
                ?: return jsonReply(obj("error" to obj("type" to "ParameterException", "message" to "Missing parameters: q", "code" to 501)))
            segments[0] == "track" && id != null && segments.size == 2 -> Catalog.track(id)?.let { track(it) }
            else -> null
        }
        return jsonReply(body ?: obj("error" to obj("type" to "DataException", "message" to "no data", "code" to 800)))
    }

    /** /chart/{0 or genre id}/{tracks|albums|artists}: the catalog (or the genre's part) by popularity, with positions. */
    private fun chart(genreId: Int, kind: String, r: Request): JSONObject? {
        val genre = if (genreId == 0) null else Catalog.genre(genreId) ?: return null
        val tracks = Catalog.tracks.filter { genre == null || it.genre == genre }.sortedByDescending { it.rank }
        // Only tracks, albums and artists are charted here. Other chart kinds that Deezer serves,
        // such as playlists and podcasts, fall to the else branch, which makes handle reply with
        // the no-data error.
        val items = when (kind) {
            "tracks" -> tracks.map { track(it) }
            "albums" -> tracks.map { it.album }.distinct().map(::album)
            "artists" -> Catalog.artists.filter { a -> tracks.any { it.artist == a } }.sortedByDescending { it.fans }.map(::artist)
            else -> return null
        }
        return page(r, items.mapIndexed { i, o -> o.put("position", i + 1) })
    }

    private fun artistList(a: Artist, kind: String, r: Request): JSONObject? = when (kind) {
        "top" -> page(r, a.tracks.map { track(it) })
        "albums" -> page(r, a.albums.sortedByDescending { it.released }.map(::album))
        // Artist radio: tracks of the artist's genre, most popular first.
        "radio" -> page(r, Catalog.tracks.filter { it.genre == a.genre }.sortedByDescending { it.rank }.map { track(it) })
        // Related: other artists of the same genre, then of the same language, by fans.
        "related" -> page(r, (Catalog.artists - a).sortedWith(compareBy<Artist>({ it.genre != a.genre }, { it.lang != a.lang }).thenByDescending { it.fans })
            .filter { it.genre == a.genre || it.lang == a.lang }.map(::artist))
        else -> null
    }

    private fun search(kind: String, q: String, r: Request): JSONObject? = when (kind) {
        "track" -> page(r, Catalog.searchTracks(q).map { track(it) })
        "album" -> page(r, Catalog.searchAlbums(q).map(::album))
        "artist" -> page(r, Catalog.searchArtists(q).map(::artist))
        "playlist" -> page(r, Catalog.searchPlaylists(q).map { playlist(it, "user") })
        else -> null
    }

    /** One page of a list: `limit` items (25 when absent) from `index`. */
    private fun page(r: Request, items: List<JSONObject>): JSONObject {
        val limit = r.query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: 25
        val index = r.query["index"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        // Each page carries only "data", without the "total" count and "next" link that Deezer's
        // paged lists include, so a client cannot learn a list's full length or the next page's
        // address from this reply.
        return obj("data" to arr(items.drop(index).take(limit)))
    }

    private fun pictures(type: String, key: String, prefix: String = "picture") = obj(
        "${prefix}_small" to img(type, key, 56), "${prefix}_medium" to img(type, key, 250),
        "${prefix}_big" to img(type, key, 500), "${prefix}_xl" to img(type, key, 1000))

    private fun img(type: String, key: String, size: Int) = MediaStub.imageUrl(media, type, key, size)

    private operator fun JSONObject.plus(o: JSONObject) = apply { o.keys().forEach { put(it, o.get(it)) } }

    private fun artist(a: Artist) = obj("id" to a.id, "name" to a.name, "type" to "artist") + pictures("artist", "${a.id}")

    private fun album(a: Album) = obj("id" to a.id, "title" to a.title, "genre_id" to a.genre.id, "nb_tracks" to a.tracks.size,
        "artist" to artist(a.artist), "type" to "album") + pictures("cover", "${a.id}", "cover")

    private fun track(t: Track) = obj("id" to t.id, "title" to t.title, "title_short" to t.title, "duration" to t.duration, "rank" to t.rank,
        "preview" to MediaStub.streamUrl(media, t, 140), "artist" to artist(t.artist),
        "album" to (obj("id" to t.album.id, "title" to t.album.title, "type" to "album") + pictures("cover", "${t.album.id}", "cover")), "type" to "track")

    private fun radio(rd: Radio) = obj("id" to rd.id, "title" to rd.title, "type" to "radio") + pictures("misc", "r${rd.id}")

    private fun playlist(pl: Playlist, owner: String) = obj("id" to pl.id, "title" to pl.title, "nb_tracks" to pl.tracks.size,
        "duration" to pl.tracks.sumOf { it.duration }, owner to obj("id" to pl.creator.first, "name" to pl.creator.second), "type" to "playlist") +
        pictures("playlist", "${pl.id}")
}
