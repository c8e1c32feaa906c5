/*
 * Posts a JSON body to a music youtubei endpoint over HttpURLConnection and parses the reply; the
 * browse calls above send their requests through it. Every failure, from connecting to parsing,
 * becomes null, and the connection is disconnected whenever one was opened.
 */
package id.qq.magenta.engine.yt

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONObject

/**
 * POST to a youtubei endpoint and return the JSON response, or null on any
 * non-200 / parse failure.
 */
fun YtClient.post(endpoint: String, body: JSONObject): JSONObject? {
    var conn: HttpURLConnection? = null
    return try {
        val url = URL("${YtClient.BASE_URL}/$endpoint?key=YOUR_API_KEY")
        conn = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            // Connecting may take ten seconds and reading twenty; a timeout throws, so the call
            // returns null.
            connectTimeout = YtClient.CONNECT_TIMEOUT_MS
            readTimeout = YtClient.READ_TIMEOUT_MS
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            setRequestProperty(
                "User-Agent",
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36"
            )
            setRequestProperty("Accept", "application/json")
        }
        conn.outputStream.use { os ->
            os.write(body.toString().toByteArray(Charsets.UTF_8))
            os.flush()
        }
        // Only exactly 200 is accepted, so other 2xx codes such as 204 also return null, and
        // finally still disconnects.
        if (conn.responseCode != HttpURLConnection.HTTP_OK) return null
        val raw = BufferedReader(InputStreamReader(conn.inputStream, "UTF-8")).use { it.readText() }
        JSONObject(raw)
    } catch (e: Exception) {
        null
    } finally {
        conn?.disconnect()
    }
}
