/*
 * Turns a grid index into a content type by applying the function to items[index].
 */
package id.qq.magenta.ui.profile

import id.qq.magenta.ui.components.Animal

class ItemContentTypeLookup(
    private val contentType: (Animal) -> Any?,
    private val items: List<Animal>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
