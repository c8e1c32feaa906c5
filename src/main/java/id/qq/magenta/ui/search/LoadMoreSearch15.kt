/*
 * Zero-argument action that asks the playback engine to load more Deezer search results, just as
 * LoadMoreSearch does.
 */
package id.qq.magenta.ui.search

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.loadMoreDeezerSearch

internal class LoadMoreSearch15(private val engine: PlaybackEngine) : () -> Unit {
    override fun invoke() {
        engine.loadMoreDeezerSearch()
    }
}
