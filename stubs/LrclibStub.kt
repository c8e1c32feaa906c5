/*
 * Stands for lrclib.net: GET /api/get?track_name=&artist_name=&duration= finds the catalog track with that
 * title and artist (case and accents ignored, duration within 2 s when given) and answers its lyrics:
 * syncedLyrics (LRC) when they carry times, and plainLyrics. A track without lyrics or not in the catalog
 * gets lrclib's 404 TrackNotFound; a query without title or artist a 400.
 */
package stubs

object LrclibStub {
    fun handle(r: Request): Reply {
        if (r.path != "/api/get") return jsonReply(obj("code" to 404, "name" to "NotFound", "message" to "Not found"), 404)
        val title = r.query["track_name"].orEmpty()
        val artist = r.query["artist_name"].orEmpty()
        if (title.isBlank() || artist.isBlank()) {
            return jsonReply(obj("code" to 400, "name" to "QueryError", "message" to "track_name and artist_name are required"), 400)
        }
        val duration = r.query["duration"]?.toDoubleOrNull()
        val t = Catalog.tracks.firstOrNull {
            it.lyrics != null && Catalog.words(it.title) == Catalog.words(title) && Catalog.words(it.artist.name) == Catalog.words(artist) &&
                (duration == null || Math.abs(it.duration - duration) <= 2)
        } ?: return jsonReply(obj("code" to 404, "name" to "TrackNotFound", "message" to "Failed to find specified track"), 404)
        val timed = Regex("""^\[\d+:\d+(?:\.\d+)?]\s*""", RegexOption.MULTILINE)
        val lyrics = t.lyrics!!
        return jsonReply(obj("plainLyrics" to lyrics.replace(timed, ""), "syncedLyrics" to lyrics.takeIf { timed.containsMatchIn(it) }))
    }
}
