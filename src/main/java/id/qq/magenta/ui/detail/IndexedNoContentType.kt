/*
 * Gives every item a null content type, and reading the item first makes a bad position throw.
 */
package id.qq.magenta.ui.detail

private class IndexedNoContentType<T>(private val items: List<T>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        @Suppress("UNUSED_VARIABLE")
        items[index]
        return null
    }
}
