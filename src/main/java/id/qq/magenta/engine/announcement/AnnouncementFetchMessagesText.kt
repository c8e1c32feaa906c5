/*
 * Downloads the announcement JSON with a single GET and returns the body as text.
 */
package id.qq.magenta.engine.announcement

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/** Where the announcements are published. */
val ANNOUNCEMENT_MESSAGES_URL: String get() = System.getProperty("magenta.announcements.base", "https://announcements.example") + "/messages.json"

/** Fetches raw JSON body from [url], or `null` on error / non-200. */
fun fetchAnnouncementMessagesText(
    url: String = ANNOUNCEMENT_MESSAGES_URL
): String? {
    // Declared outside the try so the finally block can disconnect even when opening or reading
    // fails.
    var connection: HttpURLConnection? = null
    return try {
        val u = URL(url)
        connection = u.openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 10_000
        connection.readTimeout = 10_000
        connection.setRequestProperty("Accept", "application/json")
        // Any status other than 200 gives null; the finally block still disconnects.
        if (connection.responseCode != 200) return null
        BufferedReader(InputStreamReader(connection.inputStream, "UTF-8")).use { reader ->
            reader.readText()
        }
    } catch (_: Exception) {
        // Malformed URLs, timeouts and IO errors all give null.
        null
    } finally {
        connection?.disconnect()
    }
}
