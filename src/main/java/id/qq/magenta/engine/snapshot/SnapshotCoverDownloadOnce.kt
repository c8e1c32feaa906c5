/*
 * Performs one blocking HTTP fetch of a cover image and decodes it. Every failure becomes null, so
 * callers can retry or leave the slot empty.
 */
package id.qq.magenta.engine.snapshot

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.HttpURLConnection
import java.net.URL

/**
 * Single HTTP attempt for [url] — no sleep, no retry, no cache. Returns null
 * on any failure (network, HTTP != 200, decode failure). The caller is
 * responsible for retry policy and for writing successful results into
 * [SnapshotCoverCache].
 */
internal fun downloadSnapshotCoverOnce(url: String): Bitmap? {
    if (url.isBlank()) return null
    var connection: HttpURLConnection? = null
    try {
        connection = (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = 8000
            readTimeout = 12000
            setRequestProperty("Accept", "image/*")
        }
        // Any status other than 200 counts as failure, and the body is never read.
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            return null
        }
        // decodeStream gives null for data it cannot decode, which looks the same to callers as a
        // network failure.
        return BitmapFactory.decodeStream(connection.inputStream)
    } catch (_: Exception) {
        return null
    } finally {
        // This runs on every path, including early returns and caught exceptions, so the
        // connection is always released.
        connection?.disconnect()
    }
}
