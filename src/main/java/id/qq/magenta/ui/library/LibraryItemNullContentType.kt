/*
 * Returns null for any item, so every list item shares one content type.
 */
package id.qq.magenta.ui.library

internal object LibraryItemNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
