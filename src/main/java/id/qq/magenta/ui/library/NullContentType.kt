/*
 * Returns null for any item, so every item shares one content type.
 */
package id.qq.magenta.ui.library

// Default content type for lazy list items: none.
internal object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
