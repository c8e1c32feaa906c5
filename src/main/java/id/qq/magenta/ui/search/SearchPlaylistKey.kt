/*
 * Turns a per-playlist key function into a lookup by index over the same list.
 */
package id.qq.magenta.ui.search

import id.qq.magenta.engine.deezer.DeezerPlaylist

internal class SearchPlaylistKey(private val key: (DeezerPlaylist) -> Any, private val items: List<DeezerPlaylist>
) : (Int) -> Any {
    override operator fun invoke(idx: Int): Any {
        return key(items[idx])
    }
}
