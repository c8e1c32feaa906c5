/*
 * Fetches an album's tracks asynchronously and plays them as songs.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.yt.browseSongs
import id.qq.magenta.engine.yt.toSong
import kotlinx.coroutines.launch

/** Plays the songs behind an album's browse id; does nothing if none load. */
fun PlaybackEngine.playAlbum(browseId: String) {
    scope.launch {
        val tracks = try {
            ytClient.browseSongs(browseId)
        } catch (e: Exception) {
            // A failed browse counts as empty, so playback is left untouched.
            emptyList()
        }
        if (tracks.isNotEmpty()) playList(tracks.map { it.toSong() })
    }
}
