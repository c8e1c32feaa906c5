/*
 * Turns an item-based content-type function into one that looks items up by index.
 */
package id.qq.magenta.ui.search

fun SearchItemContentType(contentType: (item: Any?) -> Any?, items: List<*>): (index: Int) -> Any? {
    return { index ->
        contentType(items[index])
    }
}
