/*
 * Applies contentType to the item at an index; an out-of-range index throws.
 */
package id.qq.magenta.ui.detail

private class ItemsDefaultContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
