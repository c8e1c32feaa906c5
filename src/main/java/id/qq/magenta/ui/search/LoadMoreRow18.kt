/*
 * Lazy-list item drawing the search expand row, like LoadMoreRow but wired to LoadMoreSearch18;
 * the engine's load-more flag sets its loading state.
 */
package id.qq.magenta.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import id.qq.magenta.engine.PlaybackEngine

private class LoadMoreRow18(private val engine: PlaybackEngine) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SearchExpandRow(
            loading = engine.deezerSearchLoadingMore,
            onClick = LoadMoreSearch18(engine),
        )
    }
}
