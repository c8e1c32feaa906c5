/*
 * Records a query as the most recent search: the trimmed query moves to the front, once, and the
 * list is persisted. A blank query is not recorded.
 */
package id.qq.magenta.ui.components

fun RecentSearchStore.add(query: String) {
    val q = query.trim()
    if (q.isEmpty()) return
    searches = listOf(q) + (searches - q)
    persist()
}
