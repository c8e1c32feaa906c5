/*
 * Adapts a per-item content-type function to a lookup by list index.
 */
package id.qq.magenta.ui.search

internal class ItemsContentTypeAt<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
