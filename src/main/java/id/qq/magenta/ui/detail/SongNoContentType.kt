/*
 * Returns null for any input, so song items get no content type.
 */
package id.qq.magenta.ui.detail

internal object SongNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
