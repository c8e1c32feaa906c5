/*
 * Fetches a country's Spotify daily chart. The code, including global, goes into the path
 * unchanged, so "us" gives spotify/country/us_daily.html.
 */
package id.qq.magenta.engine.yt

suspend fun KworbClient.fetchSpotifyDaily(country: String): List<KworbSong> {
    val url = "${KworbClient.KWORB}/spotify/country/".plus(if (country == KworbClient.COUNTRY_GLOBAL) "global" else country).plus("_daily.html")
    return fetchSongs(url) { KworbParser.INSTANCE.parseArtistTitleList(it, KworbClient.MAX_CHART_ROWS) }
}
