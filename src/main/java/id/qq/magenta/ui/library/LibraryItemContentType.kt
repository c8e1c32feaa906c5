/*
 * Maps a list index to the content type returned for that index's playlist.
 */
package id.qq.magenta.ui.library

import id.qq.magenta.data.Playlist

class LibraryItemContentType(
    private val contentType: (Playlist) -> Any?,
    private val items: List<Playlist>,
) : ((Int) -> Any?) {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
