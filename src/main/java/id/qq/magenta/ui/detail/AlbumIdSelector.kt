/*
 * Function object that maps an Album to its id, typed as Any?.
 */
package id.qq.magenta.ui.detail

import id.qq.magenta.data.Album

internal object AlbumIdSelector : (Album) -> Any? {
    override fun invoke(album: Album): Any? = album.id
}
