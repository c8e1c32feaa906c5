/*
 * Turns a per-playlist content-type function into a lookup by index, in the Int-to-Any? shape that
 * lazy lists accept.
 */
package id.qq.magenta.ui.search

import id.qq.magenta.engine.deezer.DeezerPlaylist

internal class SearchPlaylistContentType(private val contentType: (DeezerPlaylist) -> Any?,
                                         private val items: List<DeezerPlaylist>)
    : (Int) -> Any? {

    override operator fun invoke(idx: Int): Any? {
        return contentType(items[idx])
    }
}
