/*
 * Runs the blocking search on the IO dispatcher and turns any exception into three empty result
 * lists.
 */
package id.qq.magenta.engine.yt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun YtClient.search(query: String, includeVisitorData: Boolean = true): SearchResults =
    try {
        withContext(Dispatchers.IO) {
            searchOnIo(query, includeVisitorData)
        }
    } catch (e: Exception) {
        SearchResults(emptyList(), emptyList(), emptyList())
    }
