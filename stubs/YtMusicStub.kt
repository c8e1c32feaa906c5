/*
 * Stands for music.youtube.com's InnerTube API: POST /youtubei/v1/{search|browse|player}, answered from the
 * Catalog in the renderer shapes the app's walkers read. Search matches the query loosely (title matches
 * first, then by popularity); browse serves FEmusic_explore, FEmusic_new_releases_albums, mood pages
 * (FEmusic_moods_and_genres_category + params), album (MPREb_mg…) and playlist (VLPLmg…) pages; player
 * names the MediaStub's audio streams (itag 140 and 251). Every answer carries a visitorData; the VISIONOS
 * client gets LOGIN_REQUIRED until it sends one this stub issued. An unknown video gets status ERROR, an
 * unknown browseId a 404, a request without a client context a 400.
 */
package stubs

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * Answers each InnerTube call in a fixed order: an unknown endpoint is refused first, then an
 * unparsable body, a non-POST method or an empty clientName gives the 400, and only after that
 * does the endpoint's builder run, with a null result becoming the 404. The visitorData check
 * comes before the builder, so a VISIONOS player call first gets LOGIN_REQUIRED together with a
 * freshly minted visitorData, and repeating the call with that value yields the streams. Issued
 * values live in a concurrent set shared by all requests to this instance, and error replies mint
 * none. Renderer trees are assembled from small helpers over obj, so an absent endpoint or videoId
 * just drops its key. A format's bitrate is its file size in bits over TONE_SECONDS; for example,
 * 200,000 bytes gives 160,000.
 */
class YtMusicStub(private val media: String) {
    private val issuedVisitorData = ConcurrentHashMap.newKeySet<String>()

    fun handle(r: Request): Reply {
        val endpoint = r.path.removePrefix("/youtubei/v1/")
        if (endpoint !in setOf("search", "browse", "player")) return error(404, "Not Found", "NOT_FOUND")
        val body = try { JSONObject(r.body) } catch (e: Exception) { null }
        val client = body?.optJSONObject("context")?.optJSONObject("client")?.optString("clientName").orEmpty()
        if (r.method != "POST" || client.isEmpty()) return error(400, "Request contains an invalid argument.", "INVALID_ARGUMENT")
        val sent = body!!.getJSONObject("context").getJSONObject("client").optString("visitorData")
        val known = sent in issuedVisitorData
        val answer = when (endpoint) {
            "search" -> body.optString("query").takeIf { it.isNotBlank() }?.let(::search)
            "browse" -> browse(body.optString("browseId"), body.optString("params"))
            else -> player(body.optString("videoId"), client, known)
        } ?: return error(404, "Requested entity was not found.", "NOT_FOUND")
        val visitorData = if (known) sent else "Cgt" + UUID.randomUUID().toString().replace("-", "").take(22)
        issuedVisitorData += visitorData
        return jsonReply(answer.put("responseContext", obj("visitorData" to visitorData)))
    }

    private fun error(code: Int, message: String, status: String) =
        jsonReply(obj("error" to obj("code" to code, "message" to message, "status" to status)), code)

    private fun search(q: String): JSONObject {
        val words = Catalog.words(q)
        val songs = Catalog.searchTracks(q).sortedByDescending { t -> Catalog.words(t.title).all { it in words } }
        val sections = listOfNotNull(
            songs.firstOrNull()?.let { t -> obj("musicCardShelfRenderer" to obj("title" to runs(run(t.title, watch(t))),
                "subtitle" to runs(*songMeta(t)), "thumbnail" to thumbnail(songThumbs(t)))) },
            shelf("Songs", songs.map(::songRow)),
            shelf("Albums", Catalog.searchAlbums(q).map { a -> row(listOf(run(a.title)), albumMeta(a), link(a.browseId, "ALBUM"), albumThumbs(a)) }),
            shelf("Artists", Catalog.searchArtists(q).map { a ->
                row(listOf(run(a.name)), listOf(run("Artist"), sep(), run("${a.fans / 1000}K monthly audience")), link(a.browseId, "ARTIST"), artistThumbs(a)) }),
        )
        return obj("contents" to obj("tabbedSearchResultsRenderer" to tabs(sections)))
    }

    private fun browse(id: String, params: String): JSONObject? {
        val sections = when {
            id == "FEmusic_explore" -> listOf(
                carousel("New albums & singles", Catalog.newest.map(::albumItem)),
                carousel("Moods & genres", Catalog.moods.map { m -> obj("musicNavigationButtonRenderer" to obj("buttonText" to runs(run(m.title)),
                    "clickCommand" to obj("browseEndpoint" to obj("browseId" to "FEmusic_moods_and_genres_category", "params" to m.params)))) }))
            id == "FEmusic_new_releases_albums" -> listOf(obj("gridRenderer" to obj("items" to arr(Catalog.newest.map(::albumItem)))))
            id == "FEmusic_moods_and_genres_category" -> Catalog.moods.firstOrNull { it.params == params }?.let { m ->
                listOf(obj("gridRenderer" to obj("header" to obj("gridHeaderRenderer" to obj("title" to runs(run(m.title)))),
                    "items" to arr(m.playlistIds.mapNotNull(Catalog::playlist).map(::playlistItem))))) }
            id.startsWith("MPREb_mg") -> Catalog.album(id.removePrefix("MPREb_mg").toLongOrNull() ?: 0)?.let { a ->
                listOf(obj("musicShelfRenderer" to obj("title" to runs(run(a.title)), "contents" to arr(a.tracks.map(::songRow))))) }
            id.startsWith("VLPLmg") -> Catalog.playlist(id.removePrefix("VLPLmg").toLongOrNull() ?: 0)?.let { pl ->
                listOf(obj("musicPlaylistShelfRenderer" to obj("playlistId" to id.removePrefix("VL"), "contents" to arr(pl.tracks.map(::songRow))))) }
            else -> null
        } ?: return null
        return obj("contents" to obj("singleColumnBrowseResultsRenderer" to tabs(sections)))
    }

    private fun player(videoId: String, client: String, knownVisitor: Boolean): JSONObject {
        val t = Catalog.trackByVideoId(videoId) ?: return obj("playabilityStatus" to obj("status" to "ERROR", "reason" to "Video unavailable"))
        if (client == "VISIONOS" && !knownVisitor) {
            return obj("playabilityStatus" to obj("status" to "LOGIN_REQUIRED", "reason" to "Sign in to confirm you're not a bot"))
        }
        val formats = MediaStub.formats.map { (itag, f) ->
            val size = MediaStub.audioFile(t, itag).length()
            obj("itag" to itag, "url" to MediaStub.streamUrl(media, t, itag), "mimeType" to f.first,
                "bitrate" to size * 8 / MediaStub.TONE_SECONDS, "loudnessDb" to MediaStub.loudnessDb(t))
        }
        return obj("playabilityStatus" to obj("status" to "OK"),
            "streamingData" to obj("adaptiveFormats" to arr(formats)),
            "videoDetails" to obj("videoId" to t.videoId, "title" to t.title, "lengthSeconds" to "${t.duration}", "author" to t.artist.name,
                "channelId" to t.artist.browseId, "thumbnail" to obj("thumbnails" to songThumbs(t))))
    }

    private fun run(text: String, endpoint: JSONObject? = null) = obj("text" to text, "navigationEndpoint" to endpoint)
    private fun sep() = run(" • ")
    private fun runs(vararg r: JSONObject) = obj("runs" to arr(r.asList()))
    private fun watch(t: Track) = obj("watchEndpoint" to obj("videoId" to t.videoId,
        "watchEndpointMusicSupportedConfigs" to obj("watchEndpointMusicConfig" to obj("musicVideoType" to "MUSIC_VIDEO_TYPE_ATV"))))
    private fun link(id: String, pageType: String) = obj("browseEndpoint" to obj("browseId" to id,
        "browseEndpointContextSupportedConfigs" to obj("browseEndpointContextMusicConfig" to obj("pageType" to "MUSIC_PAGE_TYPE_$pageType"))))
    private fun tabs(sections: List<JSONObject>) = obj("tabs" to arr(listOf(obj("tabRenderer" to obj("content" to
        obj("sectionListRenderer" to obj("contents" to arr(sections))))))))

    private fun shelf(title: String, rows: List<JSONObject>) =
        if (rows.isEmpty()) null else obj("musicShelfRenderer" to obj("title" to runs(run(title)), "contents" to arr(rows)))
    private fun carousel(title: String, items: List<JSONObject>) = obj("musicCarouselShelfRenderer" to obj(
        "header" to obj("musicCarouselShelfBasicHeaderRenderer" to obj("title" to runs(run(title)))), "contents" to arr(items)))

    /** "Song • Artist • Album • m:ss", the artist and album runs linking to their pages. */
    private fun songMeta(t: Track) = arrayOf(run("Song"), sep(), run(t.artist.name, link(t.artist.browseId, "ARTIST")), sep(),
        run(t.album.title, link(t.album.browseId, "ALBUM")), sep(), run(t.durationText))
    private fun albumMeta(a: Album) = listOf(run(a.kind), sep(), run(a.artist.name, link(a.artist.browseId, "ARTIST")), sep(), run(a.released.take(4)))

    private fun row(col0: List<JSONObject>, col1: List<JSONObject>, nav: JSONObject?, thumbs: List<JSONObject>, videoId: String? = null) =
        obj("musicResponsiveListItemRenderer" to obj("thumbnail" to thumbnail(thumbs),
            "flexColumns" to arr(listOf(col0, col1).map { obj("musicResponsiveListItemFlexColumnRenderer" to obj("text" to obj("runs" to arr(it)))) }),
            "navigationEndpoint" to nav, "playlistItemData" to videoId?.let { obj("videoId" to it) }))
    private fun songRow(t: Track) = row(listOf(run(t.title, watch(t))), songMeta(t).asList(), null, songThumbs(t), t.videoId)

    private fun albumItem(a: Album) = obj("musicTwoRowItemRenderer" to obj(
        "title" to runs(run(a.title, link(a.browseId, "ALBUM"))), "subtitle" to obj("runs" to arr(albumMeta(a).take(3))),
        "thumbnail" to thumbnail(albumThumbs(a)), "navigationEndpoint" to link(a.browseId, "ALBUM")))
    private fun playlistItem(pl: Playlist) = obj("musicTwoRowItemRenderer" to obj(
        "title" to runs(run(pl.title, link(pl.browseId, "PLAYLIST"))),
        "subtitle" to runs(run("Playlist"), sep(), run(pl.creator.second), sep(), run("${pl.tracks.size} songs")),
        "navigationEndpoint" to link(pl.browseId, "PLAYLIST")))

    private fun thumbnail(list: List<JSONObject>) = obj("musicThumbnailRenderer" to obj("thumbnail" to obj("thumbnails" to arr(list))))
    private fun songThumbs(t: Track) = listOf(obj("url" to "$media/vi/${t.videoId}/hqdefault.jpg", "width" to 480, "height" to 360))
    private fun albumThumbs(a: Album) = listOf(image("cover", a.id, 226), image("cover", a.id, 544))
    private fun artistThumbs(a: Artist) = listOf(image("artist", a.id, 226), image("artist", a.id, 544))
    private fun image(type: String, id: Long, size: Int) =
        obj("url" to MediaStub.imageUrl(media, type, "$id", size), "width" to size, "height" to size)
}
