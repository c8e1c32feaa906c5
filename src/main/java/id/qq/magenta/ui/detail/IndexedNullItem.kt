/*
 * Always yields null, but reads the item first so that an out-of-range position throws.
 */
package id.qq.magenta.ui.detail

private class IndexedNullItem<T>(private val items: List<T>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        @Suppress("UNUSED_VARIABLE")
        items[index]

        return null
    }
}
