/*
 * Opens a mood page: resets the title and playlists, then fetches playlists in a coroutine and
 * clears the loading flag.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.yt.ExploreMood
import id.qq.magenta.engine.yt.fetchMoodPlaylists
import kotlinx.coroutines.launch

/** Open a mood/genre page — fetches its playlists. */
fun PlaybackEngine.loadMoodPage(mood: ExploreMood) {
    moodTitle = mood.name
    moodPlaylists = emptyList()
    moodLoading = true
    scope.launch {
        // A failed fetch leaves an empty playlist list.
        val playlists = try {
            chartsClient.fetchMoodPlaylists(mood)
        } catch (_: Exception) { emptyList() }
        if (moodTitle != mood.name) return@launch
        moodPlaylists = playlists
        moodLoading = false
    }
}
