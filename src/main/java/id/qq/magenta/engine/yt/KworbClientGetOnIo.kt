/*
 * Fetches a page over HTTP with fixed timeouts and a desktop browser User-Agent and returns its
 * text, or null; the call blocks the calling thread.
 */
package id.qq.magenta.engine.yt

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/** Blocking GET; returns the body on HTTP 200, null on any other status or on an exception. */
fun KworbClient.getOnIo(url: String): String? {
    // Declared outside try so finally can disconnect even when a later step throws.
    var connection: HttpURLConnection? = null
    return try {
        connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = KworbClient.CONNECT_TIMEOUT_MS
        connection.readTimeout = KworbClient.READ_TIMEOUT_MS
        connection.setRequestProperty(
            "User-Agent",
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 " +
                "(KHTML, like Gecko) Chrome/120.0 Safari/537.36",
        )
        connection.setRequestProperty("Accept", "text/html")
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            null
        } else {
            BufferedReader(InputStreamReader(connection.inputStream, "UTF-8")).use { it.readText() }
        }
    } catch (e: Exception) {
        // Malformed URLs, timeouts and read errors all collapse to null, the same as a non-200
        // status.
        null
    } finally {
        connection?.disconnect()
    }
}
