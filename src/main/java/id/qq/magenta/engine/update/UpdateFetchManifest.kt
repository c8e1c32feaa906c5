/*
 * Performs a single GET for the manifest JSON with ten-second connect and read timeouts, and
 * decodes the body as UTF-8.
 */
package id.qq.magenta.engine.update

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/** Where the update manifest is published. */
val UPDATE_MANIFEST_URL: String get() = System.getProperty("magenta.updates.base", "https://updates.example") + "/version.json"

/** Fetch the raw update-manifest JSON. Returns null on any non-200 or on an exception. */
fun fetchUpdateManifestText(
    url: String = UPDATE_MANIFEST_URL,
): String? {
    // Declared outside the try so that finally can disconnect even when a later step throws.
    var conn: HttpURLConnection? = null
    try {
        conn = (URL(url).openConnection() as HttpURLConnection)
        conn.requestMethod = "GET"
        conn.connectTimeout = 10_000
        conn.readTimeout = 10_000
        conn.setRequestProperty("Accept", "application/json")
        // Any status other than 200 returns null before the body is read.
        if (conn.responseCode != HttpURLConnection.HTTP_OK) return null
        return BufferedReader(InputStreamReader(conn.inputStream, "UTF-8")).use { it.readText() }
    } catch (_: Exception) {
        return null
    } finally {
        conn?.disconnect()
    }
}
