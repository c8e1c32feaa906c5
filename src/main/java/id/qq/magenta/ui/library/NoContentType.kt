/*
 * This content-type function returns null for every item, so all items get the same type.
 */
package id.qq.magenta.ui.library

private object NoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
