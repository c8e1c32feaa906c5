/*
 * Turns an item-based key function into one that looks items up by index.
 */
package id.qq.magenta.ui.search

fun SearchItemKey(key: (item: Any?) -> Any, items: List<*>): (index: Int) -> Any {
    return { index ->
        key(items[index])
    }
}
