/*
 * Fills a lazy row with the four search tabs, one item per label. A single SearchTabItem is built
 * once and shared by every slot, which renders it by index. Every tab gets the same null content
 * type.
 */
package id.qq.magenta.ui.search

import androidx.compose.foundation.lazy.LazyListScope
import id.qq.magenta.engine.PlaybackEngine

internal class SearchTabsContent(
    private val engine: PlaybackEngine,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val items = listOf("Tracks", "Albums", "Artists", "Playlists")
        val tabItem = SearchTabItem(items, engine)
        // Tabs are keyed by their label.
        scope.items(
            count = items.size,
            key = ItemsKeyAt(IdentityString, items),
            itemContent = { index -> tabItem(this, index) },
            contentType = ItemsContentTypeAt(ItemsNullContentType, items),
        )
    }
}
