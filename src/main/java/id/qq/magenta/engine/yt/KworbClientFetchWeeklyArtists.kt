/*
 * Fetches up to MAX_WEEKLY_ARTISTS artist names from musiccharty. "global" uses the site root, and
 * any other slug is appended as the path.
 */
package id.qq.magenta.engine.yt

suspend fun KworbClient.fetchWeeklyArtists(slug: String): List<String> {
    val url = if (slug != "global") "${KworbClient.MUSICCHARTY}/".plus(slug) else "${KworbClient.MUSICCHARTY}/"
    return get(url)?.let({ try { KworbParser.INSTANCE.parseMusicChartyArtists(it, KworbClient.MAX_WEEKLY_ARTISTS) } catch (e: Exception) { emptyList() } }) ?: emptyList()
}
