/*
 * Returns the caller's content type for the item at a given index, possibly null.
 */
package id.qq.magenta.ui.search

/** Maps an item index to the content type the caller's function gives for that item. */
class SearchScreenItemContentType1<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
