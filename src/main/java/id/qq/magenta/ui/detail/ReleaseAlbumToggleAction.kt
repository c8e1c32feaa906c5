/*
 * Click action that toggles whether a release album is saved in the saved-albums store, keyed by
 * album id.
 */
package id.qq.magenta.ui.detail

import id.qq.magenta.data.Album
import id.qq.magenta.ui.components.SavedAlbumsStore
import id.qq.magenta.ui.components.toggleSave

class ReleaseAlbumToggleAction(
    private val savedAlbumsStore: SavedAlbumsStore,
    private val releaseAlbum: Album
) : () -> Unit {
    override fun invoke() {
        savedAlbumsStore.toggleSave(releaseAlbum.id)
    }
}
