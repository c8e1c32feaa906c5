/*
 * Adapts a per-item key function to a lookup by list index.
 */
package id.qq.magenta.ui.search

internal class ItemsKeyAt<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
