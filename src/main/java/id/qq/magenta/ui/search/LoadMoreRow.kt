/*
 * Lazy-list item drawing the search expand row: the engine's load-more flag drives its loading
 * state, and clicks run LoadMoreSearch on that engine.
 */
package id.qq.magenta.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import id.qq.magenta.engine.PlaybackEngine

private class LoadMoreRow(private val engine: PlaybackEngine) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SearchExpandRow(
            loading = engine.deezerSearchLoadingMore,
            onClick = LoadMoreSearch(engine),
        )
    }
}
