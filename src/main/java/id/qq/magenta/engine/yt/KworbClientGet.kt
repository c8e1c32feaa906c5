/*
 * Moves the blocking getOnIo fetch onto the IO dispatcher, so the calling coroutine suspends
 * instead of blocking its thread.
 */
package id.qq.magenta.engine.yt

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Any failure of the blocking fetch yields null; cancellation is passed on to the caller.
internal suspend fun KworbClient.get(url: String): String? = try {
    withContext(Dispatchers.IO) {
        getOnIo(url)
    }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    null
}
