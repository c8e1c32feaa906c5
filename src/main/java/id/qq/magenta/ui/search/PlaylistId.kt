/*
 * Maps a Deezer playlist to its id, returned as Any.
 */
package id.qq.magenta.ui.search

import id.qq.magenta.engine.deezer.DeezerPlaylist

private object PlaylistId : (DeezerPlaylist) -> Any {
    override fun invoke(playlist: DeezerPlaylist): Any = playlist.id
}
