/*
 * Returns the key function's result for the item at a given index.
 */
package id.qq.magenta.ui.search

/** Maps an item index to the key the caller's key function gives for that item. */
class SearchScreenItemKey1<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
