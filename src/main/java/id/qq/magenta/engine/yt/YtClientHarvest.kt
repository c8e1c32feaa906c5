/*
 * Runs harvestOnIo on the IO dispatcher; any thrown exception becomes false.
 */
package id.qq.magenta.engine.yt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun YtClient.harvest(): Boolean = try {
    withContext(Dispatchers.IO) { harvestOnIo() }
} catch (e: Exception) {
    false
}
