/*
 * Stands for kworb.net's chart pages, computed from the Catalog: the YouTube daily charts (/youtube/ and the
 * realtime_{anglo,hispano,asian,other}.html language pages, with video links), the Apple and iTunes song
 * charts (/apple_songs/index.html, /ww/index.html, /charts/itunes/{cc}.html), the Spotify daily country
 * charts (/spotify/country/{cc|global}_daily.html) and the artist totals (/youtube/archive.html,
 * /spotify/artists.html, /ww/artisttotals.html). Rows are ordered by popularity with the movement since a
 * week ago; any other page is a 404.
 */
package stubs

object KworbStub {
    private val languages = mapOf("anglo" to "english", "hispano" to "spanish", "asian" to "asian", "other" to "other")

    fun handle(r: Request): Reply {
        val byRank = Catalog.tracks.sortedByDescending { it.rank }
        val path = r.path
        val country = Regex("""/charts/itunes/(\w+)\.html|/spotify/country/(\w+)_daily\.html""").matchEntire(path)?.groupValues
            ?.let { g -> g[1].ifEmpty { g[2] } }?.let { cc -> if (cc == "global") byRank else Catalog.countryChart(if (cc == "uk") "gb" else cc)?.tracks }
        val lang = Regex("""/youtube/realtime_(\w+)\.html""").matchEntire(path)?.groupValues?.get(1)?.let(languages::get)
        val body = when {
            path == "/youtube/" -> videoTable(byRank)
            lang != null -> videoTable(byRank.filter { it.artist.lang == lang })
            path == "/apple_songs/index.html" || path == "/ww/index.html" -> songTable(byRank)
            country != null -> songTable(country)
            path in setOf("/youtube/archive.html", "/spotify/artists.html", "/ww/artisttotals.html") -> table("<th>Artist</th><th>Total</th>",
                Catalog.artists.sortedByDescending { it.fans }.map { a -> "<td class=\"text\"><div><a href=\"artist/${a.id}.html\">${htmlEscape(a.name)}</a></div></td><td>${"%,d".format(a.fans)}</td>" })
            else -> return htmlReply("<html><body><h1>404 Not Found</h1></body></html>", 404)
        }
        return htmlReply("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>kworb.net</title></head><body>$body</body></html>")
    }

    private fun videoTable(tracks: List<Track>) = table("<th>Pos</th><th>P+</th><th>Video</th><th>Views</th>", tracks.indices.map { i ->
        val t = tracks[i]
        "<td>${i + 1}</td><td>${Catalog.movement(tracks, i)}</td><td class=\"text\"><div><a href=\"video/${t.videoId}.html\">" +
            "${htmlEscape("${t.artist.name} - ${t.title}")}</a></div></td><td>${"%,d".format(t.rank)}</td>"
    }, " id=\"youtuberealtime\"")

    private fun songTable(tracks: List<Track>) = table("<th>Pos</th><th>P+</th><th>Artist and Title</th><th>Pts</th>", tracks.indices.map { i ->
        val t = tracks[i]
        "<td>${i + 1}</td><td>${Catalog.movement(tracks, i)}</td><td class=\"text\"><div>${htmlEscape("${t.artist.name} - ${t.title}")}</div></td><td>${t.rank / 1000}</td>"
    })

    private fun table(head: String, rows: List<String>, id: String = "") =
        "<table class=\"sortable\"$id><thead><tr>$head</tr></thead><tbody>\n" + rows.joinToString("\n") { "<tr>$it</tr>" } + "\n</tbody></table>"
}
