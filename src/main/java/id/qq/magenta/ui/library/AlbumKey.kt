/*
 * Adapts a per-album key function to the index-based form lazy lists take; an out-of-range index
 * throws.
 */
package id.qq.magenta.ui.library

import id.qq.magenta.data.Album

// Maps a list index to the key of the album at that position.
internal class AlbumKey(
    private val key: (Album) -> Any,
    private val items: List<Album>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
