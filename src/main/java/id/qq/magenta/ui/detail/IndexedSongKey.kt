/*
 * Builds a key from a position and the item at that position.
 */
package id.qq.magenta.ui.detail

private class IndexedSongKey<T>(private val key: (Int, T) -> Any, private val items: List<T>
) : (Int) -> Any {
    override fun invoke(position: Int): Any = key(position, items[position])
}
