/*
 * Places the search tabs in a horizontally scrolling lazy row, which is itself shown as one item
 * of an enclosing lazy list. The row's content comes from SearchTabsContent. It has 24dp of
 * horizontal padding and 10dp gaps between the tab chips.
 */
package id.qq.magenta.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import id.qq.magenta.engine.PlaybackEngine

@Composable
internal fun SearchResultsTabs(
    engine: PlaybackEngine,
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        content = SearchTabsContent(engine),
    )
}
