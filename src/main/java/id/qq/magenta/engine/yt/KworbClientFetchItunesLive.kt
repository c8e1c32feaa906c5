/*
 * Fetches a live iTunes chart of up to MAX_CHART_ROWS songs.
 */
package id.qq.magenta.engine.yt

suspend fun KworbClient.fetchItunesLive(country: String): List<KworbSong> {
    // Global uses the worldwide page, "gb" maps to charts/itunes/uk.html, and other codes go into
    // the path verbatim.
    val url = if (country == KworbClient.COUNTRY_GLOBAL) "${KworbClient.KWORB}/ww/index.html" else "${KworbClient.KWORB}/charts/itunes/".plus(if (country == KworbClient.COUNTRY_GB) "uk" else country).plus(".html")
    return fetchSongs(url) { KworbParser.INSTANCE.parseArtistTitleList(it, KworbClient.MAX_CHART_ROWS) }
}
