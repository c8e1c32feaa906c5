/*
 * Same wrapper shape as playerAfter, but for playerOnIo: it runs on the IO dispatcher, and every
 * thrown exception is caught and returned as null.
 */
package id.qq.magenta.engine.yt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolve [videoId] to a playable stream via the youtubei `player` endpoint,
 * on the IO dispatcher. Null when the request fails.
 */
suspend fun YtClient.player(videoId: String): PlayerResult? = try {
    withContext(Dispatchers.IO) { playerOnIo(videoId) }
} catch (e: Exception) {
    null
}
