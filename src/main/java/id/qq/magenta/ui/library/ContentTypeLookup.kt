/*
 * Turns a per-item content-type function into an index-based one through items[index].
 */
package id.qq.magenta.ui.library

private class ContentTypeLookup(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
