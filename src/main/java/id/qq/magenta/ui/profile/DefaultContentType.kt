/*
 * Returning null puts every item in a single shared content-type group.
 */
package id.qq.magenta.ui.profile

// Default content type for the animal grid: null for every item.
object DefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
