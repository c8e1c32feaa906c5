/*
 * Runs browseSongsOnIo on the IO dispatcher, turning any thrown exception into an empty list.
 */
package id.qq.magenta.engine.yt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun YtClient.browseSongs(browseId: String, params: String? = null): List<YtTrack> =
    try {
        withContext(Dispatchers.IO) { browseSongsOnIo(browseId, params) }
    } catch (e: Exception) {
        emptyList()
    }
