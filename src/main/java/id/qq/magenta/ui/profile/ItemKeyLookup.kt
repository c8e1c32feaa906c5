/*
 * Maps a grid index to a key by applying the key function to items[index].
 */
package id.qq.magenta.ui.profile

import id.qq.magenta.ui.components.Animal

class ItemKeyLookup(
    private val key: (Animal) -> Any?,
    private val items: List<Animal>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
