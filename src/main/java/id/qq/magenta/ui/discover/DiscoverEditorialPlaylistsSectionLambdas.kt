/*
 * Exposes a single lazy-list item body that shows the charts loading row, with no parameters or
 * state.
 */
package id.qq.magenta.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import id.qq.magenta.ui.components.ChartsLoadingRow

internal object DiscoverEditorialPlaylistsSectionLambdas {
    internal val loadingRow: @Composable LazyItemScope.() -> Unit = {
        ChartsLoadingRow()
    }
}
