/*
 * Click action that toggles saving the current Deezer album, storing its id, title, artist and
 * both cover URLs.
 */
package id.qq.magenta.ui.detail

import id.qq.magenta.ui.components.SavedAlbumsStore
import id.qq.magenta.ui.components.SavedDeezerAlbum
import id.qq.magenta.ui.components.toggleDeezerAlbumSave
import id.qq.magenta.ui.navigation.DetailPage

class DeezerAlbumToggleAction(
    private val savedAlbumsStore: SavedAlbumsStore,
    private val page: DetailPage
) : () -> Unit {
    override fun invoke() {
        // Requires a DetailPage.DeezerAlbum; any other page type makes the cast throw
        // ClassCastException.
        val album = page as DetailPage.DeezerAlbum
        savedAlbumsStore.toggleDeezerAlbumSave(
            SavedDeezerAlbum(
                album.id, album.title, album.artist,
                album.coverUrl, album.coverBigUrl
            )
        )
    }
}
