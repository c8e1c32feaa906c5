/*
 * Renders one song of a lazy list by handing the song at the given position and the engine to
 * DetailDownloadingRow. The item scope goes unused.
 */
package id.qq.magenta.ui.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import id.qq.magenta.data.Song
import id.qq.magenta.engine.PlaybackEngine

internal class SongItemContent(
    private val items: List<Song>,
    private val engine: PlaybackEngine,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val song = items[i]
        DetailDownloadingRow(song, engine)
    }
}
