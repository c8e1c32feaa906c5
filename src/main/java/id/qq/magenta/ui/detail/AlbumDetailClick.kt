/*
 * Click action that builds an album detail page from the captured album's id and passes it to
 * onDetail.
 */
package id.qq.magenta.ui.detail

import id.qq.magenta.data.Album
import id.qq.magenta.ui.navigation.DetailPage

internal class AlbumDetailClick(
    private val onDetail: (DetailPage) -> Unit,
    private val album: Album,
) : () -> Unit {
    override fun invoke() { onDetail(DetailPage.Album(album.id)) }
}
