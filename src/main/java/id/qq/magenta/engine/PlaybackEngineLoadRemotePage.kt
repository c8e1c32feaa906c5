/*
 * Resets the engine's remote-page fields right away, then fills in the songs from a browse call in
 * a coroutine on the engine's scope.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.yt.browseSongs
import id.qq.magenta.engine.yt.toSong
import kotlinx.coroutines.launch

/** Loads a remote page's songs via `browse`; a failed load leaves the page empty. */
fun PlaybackEngine.loadRemotePage(
    browseId: String, title: String, subtitle: String, thumbnailUrl: String? = null,
) {
    remoteTitle = title
    remoteSubtitle = subtitle
    remoteThumbnailUrl = thumbnailUrl
    // Cleared before launching, so the previous page's songs never show under the new title while
    // loading.
    remoteSongs = emptyList()
    remoteLoading = true
    scope.launch {
        val tracks = try {
            ytClient.browseSongs(browseId)
        } catch (e: Exception) {
            emptyList()
        }
        if (remoteTitle != title) return@launch
        remoteSongs = tracks.map { it.toSong() }
        remoteLoading = false
    }
}
