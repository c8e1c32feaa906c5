/*
 * Builds YouTube Music JSON responses in memory and runs them through SearchParser, ExploreParser,
 * ChartsParser, the player parser and StreamPicker. Small helpers nest JSONObjects in the renderer
 * shapes these parsers walk, so each test reads as a list of rows, cards and shelves. The last two
 * tests go through the "magenta_prefs" file. There, visitorData saved by one YtClient is read by a
 * new one, and releases saved by ChartsStore are loaded back.
 */
package id.qq.magenta.engine.yt

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/** YouTube Music responses in the shapes the app reads (search, explore, player) and the visitorData they carry. */
@RunWith(AndroidJUnit4::class)
class YtResponsesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Each part becomes one run. A JSONObject part is used as given, so a run can carry its own
     * navigationEndpoint, and any other value becomes {"text": value}.
     */
    private fun runs(vararg parts: Any): JSONObject = JSONObject().put("runs", JSONArray().apply {
        parts.forEach { put(if (it is JSONObject) it else JSONObject().put("text", it)) }
    })
    private fun flex(text: String) = JSONObject().put("musicResponsiveListItemFlexColumnRenderer", JSONObject().put("text", runs(text)))
    /**
     * Puts the page type under browseEndpointContextMusicConfig. Only this value tells the artist,
     * album and playlist targets in these tests apart.
     */
    private fun browse(id: String, pageType: String) = JSONObject().put("browseEndpoint", JSONObject().put("browseId", id)
        .put("browseEndpointContextSupportedConfigs", JSONObject().put("browseEndpointContextMusicConfig", JSONObject().put("pageType", pageType))))
    /**
     * The musicVideoType config is added only when type is given, so watch(id) yields a bare
     * videoId.
     */
    private fun watch(id: String, type: String? = null) = JSONObject().put("watchEndpoint", JSONObject().put("videoId", id).apply {
        if (type != null) put("watchEndpointMusicSupportedConfigs", JSONObject().put("watchEndpointMusicConfig", JSONObject().put("musicVideoType", type)))
    })
    /**
     * Thumbnails are kept in the order given, which matters when two share the largest width.
     */
    private fun thumbs(vararg t: Pair<Int, String>) = JSONObject().put("musicThumbnailRenderer", JSONObject().put("thumbnail",
        JSONObject().put("thumbnails", JSONArray().apply { t.forEach { put(JSONObject().put("width", it.first).put("url", it.second)) } })))
    /**
     * The name is the first flex column and the subtitle line the second. fill adds an endpoint,
     * playlistItemData or a thumbnail to the inner renderer.
     */
    private fun row(name: String, col1: String, fill: JSONObject.() -> Unit = {}) = JSONObject().put("musicResponsiveListItemRenderer",
        JSONObject().put("flexColumns", JSONArray().put(flex(name)).put(flex(col1))).apply(fill))
    private fun card(title: JSONObject, subtitle: String) =
        JSONObject().put("musicCardShelfRenderer", JSONObject().put("title", title).put("subtitle", runs(subtitle)))
    /**
     * The title run holds the item's endpoint. The subtitle parts go through runs(), so a
     * JSONObject part can link an artist.
     */
    private fun twoRow(title: String, nav: JSONObject, vararg subtitle: Any) = JSONObject().put("musicTwoRowItemRenderer",
        JSONObject().put("title", runs(JSONObject().put("text", title).put("navigationEndpoint", nav))).put("subtitle", runs(*subtitle)))
    private fun shelf(title: String, vararg items: JSONObject) = JSONObject().put("musicCarouselShelfRenderer", JSONObject()
        .put("header", JSONObject().put("musicCarouselShelfBasicHeaderRenderer", JSONObject().put("title", runs(title))))
        .put("contents", JSONArray().apply { items.forEach { put(it) } }))
    /**
     * The button's browse id and params sit under clickCommand. An empty params string makes a
     * button the parser drops.
     */
    private fun mood(label: String, id: String, params: String) = JSONObject().put("musicNavigationButtonRenderer", JSONObject()
        .put("buttonText", runs(label)).put("clickCommand", JSONObject().put("browseEndpoint", JSONObject().put("browseId", id).put("params", params))))

    @Test
    fun searchRowsAndSongCardsGiveSongsArtistsAndAlbumsWithoutRepeats() {
        val root = JSONObject().put("contents", JSONArray()
            .put(card(runs(JSONObject().put("text", "Save Your Tears").put("navigationEndpoint", watch("omv1", "MUSIC_VIDEO_TYPE_OMV")),
                JSONObject().put("text", "").put("navigationEndpoint", watch("atv1", "MUSIC_VIDEO_TYPE_ATV"))), "Song • The Weeknd • 3:35"))
            .put(card(runs(JSONObject().put("text", "Again").put("navigationEndpoint", watch("vid1"))), "Song • The Weeknd • 3:20"))
            .put(card(runs(JSONObject().put("text", "After Hours").put("navigationEndpoint", watch("x"))), "Album • The Weeknd"))
            .put(row("Blinding Lights", "Song • The Weeknd • 1B plays • 3:20") { put("playlistItemData", JSONObject().put("videoId", "vid1")) })
            .put(row("The Weeknd", "Song • 90M") { put("navigationEndpoint", browse("UCweeknd", "MUSIC_PAGE_TYPE_ARTIST")) })
            .put(row("After Hours", "Single • The Weeknd • 2020") {
                // Widths 60, 226 and 226 test which thumbnail wins when two are equally widest.
                put("navigationEndpoint", browse("MPREafter", "MUSIC_PAGE_TYPE_ALBUM")); put("thumbnail", thumbs(60 to "small", 226 to "wide", 226 to "same"))
            })
            .put(row("Live", "Video • The Weeknd • 4:01") { put("navigationEndpoint", watch("vid2")) })
            .put(row("No id", "Song • Nobody • 2:00")))

        val results = SearchParser.parseSearch(root)

        // 3:20 gives 200 s, 4:01 gives 241 s and 3:35 gives 215 s. The row songs come first and
        // the card song last. The "Again" card shares vid1 with the Blinding Lights row and is
        // left out. The first card's ATV run (atv1) is taken over its OMV title link. The "No id"
        // row has no videoId and is dropped.
        assertEquals(listOf(YtTrack("vid1", "Blinding Lights", "The Weeknd", 200, "3:20"), YtTrack("vid2", "Live", "The Weeknd", 241, "4:01"),
            YtTrack("atv1", "Save Your Tears", "The Weeknd", 215, "3:35")), results.songs)
        // This row's subtitle starts with "Song", yet its MUSIC_PAGE_TYPE_ARTIST endpoint makes it
        // an artist.
        assertEquals(listOf(YtArtist("UCweeknd", "The Weeknd")), results.artists)
        // The type comes from the subtitle's first part, and the first of the two 226-wide
        // thumbnails wins. The "After Hours" album card has only a watch link and adds no album.
        assertEquals(listOf(YtAlbum("MPREafter", "After Hours", "The Weeknd", "Single", "wide")), results.albums)
    }

    @Test
    fun exploreFeedGivesMoodsNewArtistsReleasesAndMoodPlaylists() {
        val root = JSONObject().put("contents", JSONArray()
            .put(shelf("Moods & genres", mood("Chill", "FEmusic_mood", "p1"), mood("Chill again", "FEmusic_mood", "p1"), mood("No params", "FEmusic_x", "")))
            .put(shelf("New albums & singles",
                twoRow("Album A", browse("MPREa", "MUSIC_PAGE_TYPE_ALBUM"), "Album", " • ",
                    JSONObject().put("text", "Artist One").put("navigationEndpoint", browse("UCone", "MUSIC_PAGE_TYPE_ARTIST"))),
                twoRow("Single B", browse("MPREb", "MUSIC_PAGE_TYPE_ALBUM"), "Single", " • ",
                    JSONObject().put("text", "Chart Star").put("navigationEndpoint", browse("UCstar", "MUSIC_PAGE_TYPE_ARTIST"))),
                twoRow("Focus", browse("VLPLfocus", "MUSIC_PAGE_TYPE_PLAYLIST"), "Playlist • YouTube Music"))))

        // The lower-case "chart star" keeps Chart Star out of the new artists, so the name match
        // ignores case. parseNewReleases below still lists that artist's single.
        val explore = ExploreParser.INSTANCE.parseExplore(root, setOf("chart star"))!!
        // "Chill again" repeats the first button's browse id and params, and the button with empty
        // params is dropped too.
        assertEquals(listOf(ExploreMood("Chill", "FEmusic_mood", "p1")), explore.moods)
        assertEquals(listOf(YtArtist("UCone", "Artist One")), explore.artists)
        // Only the album-type items count, so the Focus playlist is left out. Each artist is read
        // from the linked run of the subtitle.
        assertEquals(listOf(YtAlbum("MPREa", "Album A", "Artist One", "Album"), YtAlbum("MPREb", "Single B", "Chart Star", "Single")),
            ChartsParser.INSTANCE.parseNewReleases(root))
        // The playlist item keeps its browse id as given and its subtitle runs joined into one
        // string.
        assertEquals(listOf(ExplorePlaylist("VLPLfocus", "Focus", "Playlist • YouTube Music")), ExploreParser.INSTANCE.parseBrowsePlaylists(root))
    }

    @Test
    fun playerKeepsDirectAudioFormatsAndTheQualitySettingPicksTheItag() {
        // A format has either a direct url or, when url is null, a signatureCipher instead.
        fun format(itag: Int, mime: String, url: String?) = JSONObject().put("itag", itag).put("mimeType", mime)
            .apply { if (url != null) put("url", url) else put("signatureCipher", "s=x") }
        val body = JSONObject().put("playabilityStatus", JSONObject().put("status", "OK"))
            .put("streamingData", JSONObject().put("adaptiveFormats", JSONArray()
                .put(format(137, "video/mp4", "v137")).put(format(251, "audio/webm; codecs=\"opus\"", "u251").put("loudnessDb", -5.5))
                .put(format(140, "audio/mp4", "u140")).put(format(250, "audio/webm", null))))
            .put("videoDetails", JSONObject().put("title", "T").put("author", "A").put("lengthSeconds", "215"))
        val client = YtClient(context)

        val result = YtClientParsePlayerKt.parsePlayer(client, "vid", body, "ANDROID")!!
        // Video 137 and cipher-only 250 are dropped, and the audio formats keep their order, 251
        // before 140.
        assertEquals(listOf(251, 140), result.formats.map { it.itag })
        // The string "215" becomes the number 215, loudnessDb is taken from format 251, and client
        // echoes the name passed in.
        assertEquals(listOf(215, -5.5, "ANDROID"), listOf(result.durationSeconds, result.loudnessDb, result.client))
        // High picks 251, and both Normal and Low pick 140.
        assertEquals(listOf(251, 140, 140), listOf("High", "Normal", "Low").map { StreamPicker.pick(result.formats, it).itag })
        val other = StreamFormat(18, "audio/x", "u18", 0)
        // A lone format whose itag is none of the above is still returned.
        assertEquals(other, StreamPicker.pick(listOf(other), "High"))
        // put replaces the status on the same body, and LOGIN_REQUIRED makes parsePlayer return
        // null.
        assertNull(YtClientParsePlayerKt.parsePlayer(client, "vid", body.put("playabilityStatus", JSONObject().put("status", "LOGIN_REQUIRED")), "VISIONOS"))
    }

    @Test
    fun visitorDataFromAResponseIsKeptAndSentWithLaterRequests() {
        YtClient(context).refreshVisitorData(JSONObject().put("responseContext", JSONObject().put("visitorData", "CgtWaXNpdG9y")))
        // An empty visitorData must not overwrite the value the first client saved.
        YtClient(context).refreshVisitorData(JSONObject().put("responseContext", JSONObject().put("visitorData", "")))

        val prefs = context.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)
        assertEquals("CgtWaXNpdG9y", prefs.getString(YtClient.KEY_VISITOR_DATA, null))
        val client = YtClient(context)
        // By default clientContext puts the saved value into client.visitorData, and withItct =
        // false leaves the field out.
        assertEquals("CgtWaXNpdG9y", client.clientContext(YtClient.CLIENT_WEB_REMIX).getJSONObject("client").getString("visitorData"))
        assertEquals(false, client.clientContext(YtClient.CLIENT_WEB_REMIX, withItct = false).getJSONObject("client").has("visitorData"))
    }

    @Test
    fun savedChartReleasesLoadBackWithoutChartSongs() {
        val store = ChartsStore(context)
        val releases = listOf(YtAlbum("MPREa", "Album A", "Artist One", "Album", "https://img/a.jpg"))
        // The chart lists are saved empty with 42L as the last value. Loading must return the
        // releases unchanged, thumbnail URL included.
        store.save(ChartsData(emptyList(), emptyList(), releases, 42L))
        assertEquals(releases, ChartsStoreLoadKt.load(store)!!.releases)
    }
}
