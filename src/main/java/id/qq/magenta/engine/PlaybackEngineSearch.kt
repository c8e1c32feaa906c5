/*
 * Runs a debounced search through ytClient, sharing searchJob with the Deezer search, and clears
 * results immediately for blank queries.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.yt.SearchResults
import id.qq.magenta.engine.yt.search
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun PlaybackEngine.search(query: String) {
    searchJob?.cancel()
    if (query.isBlank()) {
        searchResults = null
        searching = false
        return
    }
    searching = true
    searchJob = scope.launch {
        delay(PlaybackEngine.SEARCH_DEBOUNCE_MS)
        // On any exception other than cancellation this stores empty results, so searching still returns to false.
        val results = try { ytClient.search(query) } catch (e: Exception) { if (e is CancellationException) throw e; SearchResults(emptyList(), emptyList(), emptyList()) }
        searchResults = results
        searching = false
    }
}
