/*
 * Returns null for any input, so album items get no content type.
 */
package id.qq.magenta.ui.detail

internal object AlbumNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
