/*
 * Turns an item-based content-type function into an index-based one by applying contentType to
 * items[index]. A null result is passed through, and an index outside items throws.
 */
package id.qq.magenta.ui.library

/** Maps an item index to a content type via [contentType] over [items]. */
class ItemContentTypeAt(private val contentType: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
