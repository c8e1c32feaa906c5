/*
 * Shows the expand row below the search results. It passes the engine's deezerSearchLoadingMore
 * flag and a LoadMoreDeezer callback as the row's action.
 */
package id.qq.magenta.ui.search

import androidx.compose.runtime.Composable
import id.qq.magenta.engine.PlaybackEngine

@Composable
internal fun DeezerLoadMoreIndicator(
    engine: PlaybackEngine,
) {
    SearchExpandRow(
        engine.deezerSearchLoadingMore,
        LoadMoreDeezer(engine),
    )
}
