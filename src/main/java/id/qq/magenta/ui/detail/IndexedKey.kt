/*
 * Builds a list item key from both the position and the item there.
 */
package id.qq.magenta.ui.detail

private class IndexedKey<T>(private val key: (Int, T) -> Any, private val items: List<T>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
