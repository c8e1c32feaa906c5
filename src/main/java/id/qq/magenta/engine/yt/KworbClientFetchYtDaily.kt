/*
 * Fetches a language group's YouTube daily chart, capped at MAX_CHART_ROWS and read with
 * parseYtDaily.
 */
package id.qq.magenta.engine.yt

suspend fun KworbClient.fetchYtDaily(language: String): List<KworbSong> {
    // The literals mirror the LANG_ constants. Any other value, such as "global", falls back to
    // the main YouTube page.
    val url = when (language) {
        "spanish" -> "${KworbClient.KWORB}/youtube/realtime_hispano.html"; "english" -> "${KworbClient.KWORB}/youtube/realtime_anglo.html"; "asian" -> "${KworbClient.KWORB}/youtube/realtime_asian.html"
        "other" -> "${KworbClient.KWORB}/youtube/realtime_other.html"; else -> "${KworbClient.KWORB}/youtube/"
    }
    return fetchSongs(url) { KworbParser.INSTANCE.parseYtDaily(it, KworbClient.MAX_CHART_ROWS) }
}
