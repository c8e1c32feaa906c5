/*
 * Maps a list index to the key computed for the playlist at that index.
 */
package id.qq.magenta.ui.library

import id.qq.magenta.data.Playlist

class LibraryItemKeyProvider(
    private val key: (Playlist) -> Any,
    private val items: List<Playlist>,
) : ((Int) -> Any) {

    override fun invoke(index: Int): Any = key(items[index])

}
