/*
 * Sends one blocking request to the account API and returns its status code and body, or null if
 * any exception is thrown. The path is appended to the base, and a bearer token and a JSON body
 * are both optional.
 */
package id.qq.magenta.engine.account

import java.net.HttpURLConnection
import java.net.URL

/**
 * Minimal HTTP client for the account API. All calls are blocking and
 * must run on a background dispatcher.
 */
internal val ACCOUNT_API_BASE: String get() = System.getProperty("magenta.account.base", "https://account-api.example")

/** Returns null when the request fails with an exception. */
internal fun accountHttp(
    method: String,
    path: String,
    token: String? = null,
    json: String? = null,
): AccountHttpResult? {
    var conn: HttpURLConnection? = null
    return try {
        conn = (URL(ACCOUNT_API_BASE + path).openConnection() as HttpURLConnection).apply {
            requestMethod = method
            connectTimeout = 10000
            readTimeout = 15000
            setRequestProperty("Accept", "application/json")
            if (token != null) setRequestProperty("Authorization", "Bearer $token")
            // doOutput is set before outputStream is opened, and the body is fully written before
            // responseCode triggers the exchange.
            if (json != null) {
                doOutput = true
                setRequestProperty("Content-Type", "application/json")
                outputStream.use { it.write(json.toByteArray(Charsets.UTF_8)) }
            }
        }
        val code = conn.responseCode
        // Non-2xx responses are read from errorStream, so error bodies still reach the caller; a
        // null errorStream yields an empty body.
        val stream = if (code in 200..299) conn.inputStream else conn.errorStream
        val body = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
        AccountHttpResult(code, body)
    } catch (_: Exception) {
        null
    } finally {
        // Runs on both the success and the exception paths; conn stays null if the URL or the cast
        // failed before assignment.
        conn?.disconnect()
    }
}
