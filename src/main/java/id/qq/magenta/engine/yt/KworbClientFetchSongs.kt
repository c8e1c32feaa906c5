/*
 * Fetches a page and parses it, so a failed request or any parser exception yields an empty list.
 */
package id.qq.magenta.engine.yt

internal suspend fun KworbClient.fetchSongs(url: String, parse: (String) -> List<KworbSong>): List<KworbSong> {
    val html = get(url) ?: return emptyList()
    return try { parse(html) } catch (e: Exception) { emptyList() }
}
