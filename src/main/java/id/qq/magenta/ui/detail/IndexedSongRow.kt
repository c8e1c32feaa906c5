/*
 * Renders a numbered song row for a lazy list. It takes the song from the mixed items list and
 * passes songs as the playback queue.
 */
package id.qq.magenta.ui.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import id.qq.magenta.data.Song
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.deezerCoverUrl
import id.qq.magenta.ui.components.SongRow

internal class IndexedSongRow(
    private val items: List<Any>,
    private val engine: PlaybackEngine,
    private val songs: List<Song>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // If the item at this position is not a Song, the cast throws.
        val song: Song = items[index] as Song
        val number = index + 1
        val thumbnailUrl = engine.deezerCoverUrl(song.id)
        // Every song except the last one in songs gets a divider. With 3 songs, index 2 gives 2 <
        // 2, which is false.
        val hasMoreAfter = index < songs.size - 1

        SongRow(
            number,
            song,
            engine,
            showCover = true,
            showRank = true,
            showDivider = hasMoreAfter,
            queue = songs,
            coverUrl = thumbnailUrl,
        )
    }
}
