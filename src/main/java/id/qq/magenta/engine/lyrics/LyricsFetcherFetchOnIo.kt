/*
 * Builds a LRCLIB query from the title, artist and duration and performs a blocking GET. It then
 * hands the parsed JSON object to parse. A status other than 200, or any exception, yields an
 * empty list, and finally disconnects the connection whenever one was opened.
 */
package id.qq.magenta.engine.lyrics

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

import org.json.JSONObject

fun LyricsFetcher.fetchOnIo(
    title: String,
    artist: String,
    durationSeconds: Int,
): List<SyncedLine> {
    var conn: HttpURLConnection? = null
    return try {
        // Title and artist are URL-encoded as UTF-8 so spaces and ampersands cannot break the
        // query, while the integer duration needs no encoding.
        val q = "track_name=" + URLEncoder.encode(title, "UTF-8") +
            "&artist_name=" + URLEncoder.encode(artist, "UTF-8") +
            "&duration=" + durationSeconds
        val url = URL("${LyricsFetcher.BASE_URL}/api/get?$q")
        conn = (url.openConnection() as HttpURLConnection).apply {
            connectTimeout = LyricsFetcher.CONNECT_TIMEOUT_MS
            readTimeout = LyricsFetcher.READ_TIMEOUT_MS
            setRequestProperty("Accept", "application/json")
        }
        // The status is checked before the body is read, since HttpURLConnection's inputStream
        // throws on error statuses.
        if (conn.responseCode != 200) return emptyList()
        val body = conn.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        val json = JSONObject(body)
        parse(json)
    } catch (e: Exception) {
        emptyList()
    } finally {
        conn?.disconnect()
    }
}
