/*
 * Maps a song to the first song hit from a title-plus-artist search, remembering every answer per
 * song id, including misses and failed searches.
 */
package id.qq.magenta.engine.yt

import id.qq.magenta.data.Song
import kotlin.coroutines.cancellation.CancellationException

class TrackFinder(private val client: YtClient) {
    // Memo of resolved tracks by song id. Null means "looked up, no match found".
    private val cache = HashMap<String, YtTrack?>()

    suspend fun resolve(song: Song): YtTrack? {
        // containsKey rather than a null check, so a remembered miss returns at once without
        // searching again.
        if (cache.containsKey(song.id)) return cache[song.id]
        val match = try {
            client.search("${song.title} ${song.artist}").songs.firstOrNull()
        } catch (e: CancellationException) {
            throw e  // a cancelled lookup is not a miss, so nothing is remembered
        } catch (e: Exception) {
            null
        }
        cache[song.id] = match
        return match
    }
}
