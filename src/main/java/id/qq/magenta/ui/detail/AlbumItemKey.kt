/*
 * Maps a list position to the key computed from the item there.
 */
package id.qq.magenta.ui.detail

internal class AlbumItemKey<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
