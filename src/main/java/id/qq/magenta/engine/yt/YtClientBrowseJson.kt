/*
 * Gives coroutine callers a suspend entry to browse requests, moving the work off the caller's
 * thread and turning any exception into null.
 */
package id.qq.magenta.engine.yt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

/** Runs a BROWSE request on the IO dispatcher; null when it fails. */
suspend fun YtClient.browseJson(
    browseId: String,
    params: String? = null,
): JSONObject? = try {
    withContext(Dispatchers.IO) {
        browseJsonOnIo(browseId, params)
    }
} catch (e: Exception) {
    null
}
