/*
 * Turns an item-based key function into an index-based one by applying key to items[index]. An
 * index outside items throws.
 */
package id.qq.magenta.ui.library

/** Maps an item index to a key via [key] over [items]. */
class ItemKeyAt(private val key: (Any?) -> Any, private val items: List<Any?>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
