/*
 * Fetches up to MAX_ALL_TIME_ARTISTS artist names. Any source other than Spotify or iTunes falls
 * back to the YouTube archive page.
 */
package id.qq.magenta.engine.yt

suspend fun KworbClient.fetchAllTimeArtists(source: String): List<String> {
    val url = if (source == KworbClient.SOURCE_SPOTIFY) "${KworbClient.KWORB}/spotify/artists.html" else if (source == KworbClient.SOURCE_ITUNES) "${KworbClient.KWORB}/ww/artisttotals.html" else "${KworbClient.KWORB}/youtube/archive.html"
    return get(url)?.let({ try { KworbParser.INSTANCE.parseArtistNames(it, KworbClient.MAX_ALL_TIME_ARTISTS) } catch (e: Exception) { emptyList() } }) ?: emptyList()
}
