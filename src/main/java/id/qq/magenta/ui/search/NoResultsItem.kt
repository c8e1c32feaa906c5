/*
 * Shows a grey message when a search finds nothing, quoting the current query from shared state.
 */
package id.qq.magenta.ui.search

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.theme.magentaGrey

@Composable
internal fun NoResults(query: String) {
    // The text recomposes whenever the query changes. An empty query shows two adjacent quotes.
    Text(
        "No results for \"$query\"",
        color = magentaGrey,
        fontSize = 15.sp,
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
    )
}
