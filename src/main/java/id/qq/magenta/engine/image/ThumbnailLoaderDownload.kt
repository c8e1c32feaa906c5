/*
 * Fetches a URL with GET, fixed timeouts and a browser User-Agent, returning the body bytes only
 * on HTTP 200, otherwise null.
 */
package id.qq.magenta.engine.image

import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL

internal fun ThumbnailLoader.download(url: String): ByteArray? {
    var connection: HttpURLConnection? = null
    return try {
        connection = (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connectTimeout = ThumbnailLoader.CONNECT_TIMEOUT_MS
            readTimeout = ThumbnailLoader.READ_TIMEOUT_MS
            setRequestProperty("User-Agent", ThumbnailLoader.USER_AGENT)
        }
        // Any other status, redirects included, returns null, and finally still disconnects.
        if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
        // The buffer starts at 8 KB or more and grows as the copy needs.
        connection.inputStream.use { input ->
            ByteArrayOutputStream(maxOf(8192, input.available())).also { output ->
                input.copyTo(output)
            }.toByteArray()
        }
    } catch (e: Exception) {
        null
    } finally {
        connection?.disconnect()
    }
}
