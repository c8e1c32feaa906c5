/*
 * Index adapter for a per-album content-type function; a null from contentType passes through
 * unchanged, and an out-of-range index throws.
 */
package id.qq.magenta.ui.library

import id.qq.magenta.data.Album

// Maps a list index to the content type of the album at that position.
internal class AlbumContentType(
    private val contentType: (Album) -> Any?,
    private val items: List<Album>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
