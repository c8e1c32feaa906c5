/*
 * Turns a per-item key function into an index-based one by reading items[index].
 */
package id.qq.magenta.ui.library

private class ItemKeyLookup(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
