/*
 * Runs the blocking search on the IO dispatcher and turns any exception into three empty result
 * lists, except a cancellation, which goes on to the cancelled caller.
 */
package id.qq.magenta.engine.yt

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun YtClient.search(query: String, includeVisitorData: Boolean = true): SearchResults =
    try {
        withContext(Dispatchers.IO) {
            searchOnIo(query, includeVisitorData)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        SearchResults(emptyList(), emptyList(), emptyList())
    }
