/*
 * Zero-argument callback that calls the engine's loadMoreDeezerSearch each time it is invoked.
 */
package id.qq.magenta.ui.search

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.loadMoreDeezerSearch

internal class LoadMoreDeezer(
    private val engine: PlaybackEngine,
) : () -> Unit {
    override fun invoke() {
        engine.loadMoreDeezerSearch()
    }
}
