/*
 * Content-type function that ignores its argument and always returns null.
 */
package id.qq.magenta.ui.library

/** The default content type: every item maps to null. */
object DefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
