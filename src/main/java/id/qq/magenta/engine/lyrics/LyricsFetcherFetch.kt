/*
 * Runs the blocking request on the IO dispatcher and turns any exception it throws into an empty
 * list, so callers never see a failure.
 */
package id.qq.magenta.engine.lyrics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LyricsFetcher.fetch(
    title: String,
    artist: String,
    durationSeconds: Int,
): List<SyncedLine> = try {
    withContext(Dispatchers.IO) { fetchOnIo(title, artist, durationSeconds) }
} catch (e: Exception) {
    // Network/parse error → no lyrics.
    emptyList()
}
