/*
 * Click action that toggles the saved state of the currently shown album in the saved-albums
 * store, by id.
 */
package id.qq.magenta.ui.detail

import id.qq.magenta.data.Album
import id.qq.magenta.ui.components.SavedAlbumsStore
import id.qq.magenta.ui.components.toggleSave

class AlbumToggleAction(
    private val savedAlbumsStore: SavedAlbumsStore,
    private val album: Album
) : () -> Unit {
    override fun invoke() {
        savedAlbumsStore.toggleSave(album.id)
    }
}
