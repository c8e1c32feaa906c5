/*
 * Shows a grey message when a search finds nothing, quoting the current query from shared state.
 */
package id.qq.magenta.ui.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.theme.magentaGrey

internal class NoResultsItem(
    private val queryState: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Because queryState.value is read during composition, this text recomposes whenever the
        // query changes. An empty query shows two adjacent quotes.
        Text(
            "No results for \"${queryState.value}\"",
            color = magentaGrey,
            fontSize = 15.sp,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
        )
    }
}
