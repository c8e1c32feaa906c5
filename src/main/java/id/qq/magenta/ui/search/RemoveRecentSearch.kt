/*
 * Zero-argument callback that removes the captured recent query from the captured recent-search
 * store when it is invoked.
 */
package id.qq.magenta.ui.search

import id.qq.magenta.ui.components.RecentSearchStore
import id.qq.magenta.ui.components.remove

internal class RemoveRecentSearch(
    private val recentSearchStore: RecentSearchStore,
    private val recentQuery: String,
) : () -> Unit {
    override fun invoke() {
        recentSearchStore.remove(recentQuery)
    }
}
