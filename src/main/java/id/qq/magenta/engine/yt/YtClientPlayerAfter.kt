/*
 * Moves playerAfterOnIo onto the IO dispatcher; any exception it throws, not only a failed
 * request, comes back as null.
 */
package id.qq.magenta.engine.yt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Re-query `player` for [videoId], continuing after [afterClient], on the IO
 * dispatcher. Null when the request fails.
 */
suspend fun YtClient.playerAfter(videoId: String, afterClient: String): PlayerResult? = try {
    withContext(Dispatchers.IO) { playerAfterOnIo(videoId, afterClient) }
} catch (e: Exception) {
    null
}
