/*
 * Click handler that passes onDetail an Album detail page keyed only by the album's id.
 */
package id.qq.magenta.ui.library

import id.qq.magenta.data.Album

/** Opens an album detail page. */
class OpenAlbum(
    private val onDetail: (id.qq.magenta.ui.navigation.DetailPage) -> Unit,
    private val album: Album,
) : () -> Unit {
    override fun invoke() {
        onDetail(id.qq.magenta.ui.navigation.DetailPage.Album(album.id))
    }
}
