/*
 * Looks up the item at an index and returns its key function's result.
 */
package id.qq.magenta.ui.detail

private class ItemsDefaultKey(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
