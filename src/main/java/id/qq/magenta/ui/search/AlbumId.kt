/*
 * Maps a Deezer album to its id, returned as Any.
 */
package id.qq.magenta.ui.search

import id.qq.magenta.engine.deezer.DeezerAlbum

private object AlbumId : (DeezerAlbum) -> Any {
    override fun invoke(album: DeezerAlbum): Any = album.id
}
