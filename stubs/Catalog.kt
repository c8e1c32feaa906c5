/*
 * The small music catalog that every music stub computes its answers from: genres, artists, albums with
 * their tracks (durations, popularity now and a week ago, synced lyrics), playlists, radios, YouTube Music
 * moods and country charts. Ids: artists 101-112, albums 201-216, track = album id * 10 + track number,
 * radios 301-306, user playlists 9001-9003; the Deezer chart, hits and genre ids are the ones the app
 * asks for. YouTube ids are derived: videoId "mgTrack<track id>", browseIds "UCmgArtist<id>",
 * "MPREb_mg<album id>", "VLPLmg<playlist id>".
 */
package stubs

import java.text.Normalizer

/**
 * Holds an in-memory music catalog as plain Kotlin objects whose derived lists are recomputed on
 * every read: an artist's albums and tracks, and a playlist's, radio's or country chart's tracks,
 * all filter Catalog.tracks again and sort by rank or by a given order. Catalog builds each Album
 * through album(), which parses "m:ss" durations, numbers tracks as album id × 10 + position
 * (album 201's second track is 2012) and appends them to the private songs list that tracks
 * exposes. For that reason genres, artists and songs must be declared before albums. Lookups by id
 * scan linearly and give null for an unknown id.
 */
class Genre(val id: Int, val name: String)

class Artist(val id: Long, val name: String, val lang: String) {
    val browseId get() = "UCmgArtist$id"
    val albums get() = Catalog.albums.filter { it.artist == this }
    val tracks get() = albums.flatMap { it.tracks }.sortedByDescending { it.rank }
    val genre get() = albums.first().genre
    /** Fans: the artist's popularity, the sum of its tracks' ranks. */
    val fans get() = tracks.sumOf { it.rank }
}

class Album(val id: Long, val artist: Artist, val title: String, val type: String, val released: String, val genre: Genre) {
    lateinit var tracks: List<Track>
    val browseId get() = "MPREb_mg$id"
    val rank get() = tracks.maxOf { it.rank }
    /** "Album", "Single" or "EP", as YouTube Music writes the kind. */
    val kind get() = if (type == "ep") "EP" else type.replaceFirstChar { it.uppercase() }
}

class Track(val id: Long, val album: Album, val title: String, val duration: Int, val rank: Long, val prevRank: Long, val lyrics: String?) {
    val artist get() = album.artist
    val genre get() = album.genre
    val videoId get() = "mgTrack$id"
    val durationText get() = "${duration / 60}:${(duration % 60).toString().padStart(2, '0')}"
}

class Playlist(val id: Long, val title: String, val creator: Pair<Long, String>, val order: Comparator<Track> = compareByDescending { it.rank }, val rule: (Track) -> Boolean) {
    val browseId get() = "VLPLmg$id"
    val tracks get() = Catalog.tracks.filter(rule).sortedWith(order)
}

class Radio(val id: Long, val title: String, val genres: List<Int>) {
    val tracks get() = Catalog.tracks.filter { it.genre.id in genres }.sortedByDescending { it.rank }
}

class Mood(val title: String, val params: String, val playlistIds: List<Long>)

class CountryChart(val code: String, val name: String, val playlistId: Long?, val artistIds: List<Long>) {
    val tracks get() = Catalog.tracks.filter { it.artist.id in artistIds }.sortedByDescending { it.rank }
}

object Catalog {
    val genres = listOf(Genre(132, "Pop"), Genre(116, "Hip-Hop"), Genre(16, "K-Pop"), Genre(152, "Rock"), Genre(165, "R&B"), Genre(106, "Electronic"))

    val artists = listOf(
        Artist(101, "Lume & Tide", "english"), Artist(102, "Nolan Ridge", "english"), Artist(103, "Mira Lune", "english"),
        Artist(104, "Harlow", "english"), Artist(105, "Quiet Waves", "english"), Artist(106, "Luna", "english"),
        Artist(107, "Rivers", "english"), Artist(108, "Kai", "asian"), Artist(109, "Noah", "english"),
        Artist(110, "Sol Rojo", "spanish"), Artist(111, "Sakura Drive", "asian"), Artist(112, "Arunika", "other"),
    )

    private val songs = mutableListOf<Track>()

    /** Tracks: title, "m:ss", rank now, rank a week ago (0: new this week), synced lyrics (LRC) or null. */
    private fun album(id: Long, artist: Long, title: String, type: String, released: String, genre: Int, vararg t: List<Any?>) =
        Album(id, artists.first { it.id == artist }, title, type, released, genres.first { it.id == genre }).also { a ->
            a.tracks = t.mapIndexed { i, (name, len, rank, prev, lrc) ->
                val (m, s) = (len as String).split(":").map { it.toInt() }
                Track(id * 10 + i + 1, a, name as String, m * 60 + s, (rank as Int).toLong(), (prev as Int).toLong(), lrc as String?)
            }
            songs += a.tracks
        }

    private fun t(title: String, len: String, rank: Int, prev: Int, lyrics: String? = null) = listOf(title, len, rank, prev, lyrics)

    val albums = listOf(
        album(201, 101, "Golden Hour", "album", "2024-03-15", 132,
            t("Coastal Calm", "3:24", 912000, 905000, lrc("The tide rolls in", "Coastal calm, coastal calm", "Salt on the window", "Sun on the sand", "We stay where the water ends")),
            t("Blue Hour", "2:41", 884000, 899000, lrc("Blue hour falling", "Lights come on one by one", "Hold still, hold still", "Till the night is done")),
            t("Golden Hour", "3:10", 701000, 688000), t("Harbour Lights", "3:02", 512000, 530000)),
        album(202, 101, "Tidal", "ep", "2025-09-05", 132,
            t("Tidal", "2:55", 795000, 0), t("Salt & Sun", "3:18", 633000, 0), t("Low Tide", "2:49", 402000, 0)),
        album(203, 102, "Night Bloom", "album", "2023-06-02", 152,
            t("Soft Echoes", "3:12", 655000, 671000), t("Paper Planes", "3:33", 742000, 730000),
            t("Night Bloom", "2:58", 598000, 610000), t("Timberline", "4:05", 351000, 366000)),
        album(204, 103, "Quiet Steps", "album", "2024-11-08", 106,
            t("Quiet Path", "2:58", 566000, 540000), t("Velvet Morning", "4:02", 611000, 615000), t("Quiet Steps", "4:11", 487000, 470000)),
        album(205, 104, "Amber", "album", "2022-02-18", 165,
            t("Amber Skies", "3:05", 803000, 790000), t("Midnight Drive", "2:58", 826000, 841000), t("Slow Burn", "3:41", 455000, 460000)),
        album(206, 105, "Drift", "album", "2021-08-20", 106,
            t("Slow Tide", "3:47", 577000, 581000), t("Drift", "4:20", 433000, 428000), t("Undertow", "3:36", 398000, 401000)),
        album(207, 106, "Night Garden", "album", "2023-10-13", 132,
            t("Night Garden", "2:52", 858000, 862000, lrc("Moths in the night garden", "Petals made of light", "Whisper me your secrets", "Before the end of night")),
            t("Soft Light", "4:11", 719000, 702000), t("Moonwalk", "3:15", 664000, 650000)),
        album(208, 106, "Satellite", "single", "2025-10-03", 132, t("Satellite", "3:01", 931000, 0)),
        album(209, 107, "Golden Coast", "album", "2024-05-24", 116,
            t("Golden Coast", "3:24", 847000, 820000), t("Concrete", "2:47", 702000, 715000), t("Northbound", "3:29", 521000, 508000)),
        album(210, 108, "Neon Seoul", "ep", "2025-04-11", 16,
            t("Neon Seoul", "3:08", 905000, 912000, lrc("Neon lights in Seoul", "Running through the rain", "Call my name tonight", "We shine again")),
            t("Starlight", "3:14", 768000, 760000), t("Run Run", "2:59", 690000, 701000)),
        album(211, 109, "Blueprint", "album", "2019-09-27", 116,
            t("Blueprint", "3:52", 612000, 640000), t("Cold Case", "3:20", 541000, 552000), t("Skyline", "3:44", 498000, 495000)),
        album(212, 110, "Verano Eterno", "album", "2024-07-12", 132,
            t("Verano Eterno", "3:11", 876000, 869000, lrc("Verano eterno", "Bailamos bajo el sol", "No quiero que termine", "Este verano de amor")),
            t("Corazón de Fuego", "3:27", 790000, 801000), t("Bailando Sola", "2:58", 645000, 633000)),
        album(213, 110, "Luna Llena", "single", "2025-08-22", 132, t("Luna Llena", "3:05", 822000, 0)),
        album(214, 111, "Hanabi", "album", "2023-08-04", 16,
            t("Hanabi", "3:33", 744000, 751000), t("Tokyo Rain", "3:48", 681000, 672000), t("Sakura Drive", "3:02", 603000, 611000)),
        album(215, 112, "Senja", "album", "2024-02-09", 132,
            t("Senja di Jakarta", "3:40", 799000, 776000, lrc("Senja di Jakarta", "Langit jingga menyapa", "Kita pulang berdua", "Lewat jalan yang sama")),
            t("Rindu", "4:01", 728000, 735000), t("Pulang", "3:22", 616000, 620000, "Jalan pulang\nLampu kota\nKau menunggu")),
        album(216, 112, "Hujan", "single", "2025-10-17", 132, t("Hujan", "3:16", 867000, 0)),
        // A live album long enough that Sol Rojo's top tracks fill more than one page of 20.
        album(217, 110, "En Vivo", "album", "2023-03-10", 116,
            *(1..20).map { t("En Vivo $it", "3:%02d".format(10 + it), 300000 + it * 1000, 0) }.toTypedArray()),
    )

    val tracks: List<Track> = songs

    private val editors = 5001L to "Charts Editor"

    val countryCharts = listOf(
        CountryChart("US", "USA", 1313621735, listOf(101, 102, 104, 106, 107, 109)),
        CountryChart("GB", "United Kingdom", null, listOf(101, 102, 103, 105, 106)),
        CountryChart("ID", "Indonesia", 1116188761, listOf(112, 101, 106, 108, 110)),
        CountryChart("JP", "Japan", 1362508955, listOf(111, 108, 103, 105)),
        CountryChart("KR", "South Korea", 1362510315, listOf(108, 111, 106, 104)),
        CountryChart("SG", "Singapore", 1313620765, listOf(108, 106, 101, 104, 111)),
        CountryChart("AE", "United Arab Emirates", null, listOf(110, 104, 107, 106)),
    )

    /** Most popular first, but a country chart's playlist lists its artists' songs in the chart's artist order (the app sorts it by rank). */
    val playlists = listOf(
        Playlist(13845427201, "Pop Hits", editors) { it.genre.id == 132 },
        Playlist(15729800801, "Hip-Hop Hits", editors) { it.genre.id == 116 },
        Playlist(16056171423, "K-Pop Hits", editors) { it.genre.id == 16 },
        Playlist(16051121943, "Rock Hits", editors) { it.genre.id == 152 },
        Playlist(16028210963, "R&B Hits", editors) { it.genre.id == 165 },
        Playlist(16025179563, "Electronic Hits", editors) { it.genre.id == 106 },
        Playlist(16017232603, "Fresh Releases", editors) { it.album.released >= "2025-01-01" },
        Playlist(16004903023, "Throwback Hits", editors) { it.album.released < "2023-01-01" },
        Playlist(15977031463, "Chill Vibes", editors) { it.genre.id == 106 || it.genre.id == 165 },
        Playlist(15955723903, "Top 20 Worldwide", editors) { it.rank >= tracks.sortedByDescending { t -> t.rank }[19].rank },
        Playlist(9001, "Rainy Day Mix", 5002L to "Lena") { it.duration >= 210 },
        Playlist(9002, "Focus Flow", 5003L to "Bima") { it.genre.id == 106 && it.lyrics == null },
        Playlist(9003, "Evening Chill", 5002L to "Lena") { it.genre.id == 165 || it.artist.id == 105L },
    ) + countryCharts.filter { it.playlistId != null }.map { c -> Playlist(c.playlistId!!, "Top ${c.name}", editors, compareBy { c.artistIds.indexOf(it.artist.id) }) { it in c.tracks } }

    val radios = listOf(
        Radio(301, "Pop Radio", listOf(132)), Radio(302, "Hip-Hop Radio", listOf(116)), Radio(303, "K-Pop Radio", listOf(16)),
        Radio(304, "Rock Radio", listOf(152)), Radio(305, "Chill Radio", listOf(106, 165)), Radio(306, "Electronic Radio", listOf(106)),
    )

    val moods = listOf(
        Mood("Chill", "mgMoodChill", listOf(15977031463, 9001, 9003)),
        Mood("Focus", "mgMoodFocus", listOf(9002, 16025179563)),
        Mood("Pop", "mgMoodPop", listOf(13845427201, 16056171423)),
        Mood("Hip-Hop", "mgMoodHipHop", listOf(15729800801)),
        Mood("Rock", "mgMoodRock", listOf(16051121943)),
        Mood("Throwback", "mgMoodThrowback", listOf(16004903023)),
    )

    /** Albums newest first. */
    val newest get() = albums.sortedByDescending { it.released }

    fun track(id: Long) = tracks.firstOrNull { it.id == id }
    fun trackByVideoId(videoId: String) = tracks.firstOrNull { it.videoId == videoId }
    fun album(id: Long) = albums.firstOrNull { it.id == id }
    fun artist(id: Long) = artists.firstOrNull { it.id == id }
    fun playlist(id: Long) = playlists.firstOrNull { it.id == id }
    fun radio(id: Long) = radios.firstOrNull { it.id == id }
    fun genre(id: Int) = genres.firstOrNull { it.id == id }
    fun countryChart(code: String) = countryCharts.firstOrNull { it.code.equals(code, ignoreCase = true) }

    /** Lower-case words without accents: "Corazón de Fuego" -> [corazon, de, fuego]. */
    fun words(text: String): List<String> =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase()
            .split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }

    /** Whether every word of the query is a word of the text, the last one as typed so far ("blue hou" finds "Blue Hour"). */
    fun matches(query: String, text: String): Boolean {
        val q = words(query)
        val w = words(text)
        return q.isNotEmpty() && q.dropLast(1).all { it in w } && w.any { it.startsWith(q.last()) }
    }

    fun searchTracks(q: String) = tracks.filter { matches(q, "${it.title} ${it.artist.name} ${it.album.title} ${it.genre.name}") }.sortedByDescending { it.rank }
    fun searchAlbums(q: String) = albums.filter { matches(q, "${it.title} ${it.artist.name} ${it.genre.name}") }.sortedByDescending { it.rank }
    fun searchArtists(q: String) = artists.filter { matches(q, "${it.name} ${it.genre.name}") }.sortedByDescending { it.fans }
    fun searchPlaylists(q: String) = playlists.filter { matches(q, "${it.title} ${it.creator.second}") }.sortedByDescending { it.tracks.size }

    /** Position of each item in the list a week ago, where a rank of 0 means it was not there yet. */
    fun movement(now: List<Track>, i: Int): String {
        val before = now.filter { it.prevRank > 0 }.sortedByDescending { it.prevRank }
        val was = before.indexOf(now[i])
        return when { was < 0 -> "NEW"; was == i -> "="; was > i -> "+${was - i}"; else -> "-${i - was}" }
    }

    /** LRC text: one line every 1.2 s from 0.4 s, so the first lines fall inside the short stub audio. */
    private fun lrc(vararg lines: String) = lines.mapIndexed { i, l ->
        val ms = 400 + i * 1200
        "[%02d:%02d.%02d] %s".format(ms / 60000, ms / 1000 % 60, ms % 1000 / 10, l)
    }.joinToString("\n")
}
