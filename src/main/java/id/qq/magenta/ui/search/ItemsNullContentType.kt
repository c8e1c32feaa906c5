/*
 * Maps every input to null, so all items share one content type.
 */
package id.qq.magenta.ui.search

internal object ItemsNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
