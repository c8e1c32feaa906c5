/*
 * Click action that opens the detail page of the given artist, found by its id.
 */
package id.qq.magenta.ui.detail

import id.qq.magenta.data.Artist
import id.qq.magenta.ui.navigation.DetailPage

class ArtistOpenAction(
    private val onDetail: (DetailPage) -> Unit,
    private val artist: Artist
) : () -> Unit {
    override fun invoke() {
        onDetail(DetailPage.Artist(artist.id))
    }
}
