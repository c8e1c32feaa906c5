/*
 * Confirms playlist creation: passes the current name and the store to create, then clears the
 * name and hides the dialog. The name must be read before it is reset, so this order matters.
 */
package id.qq.magenta.ui.library

import androidx.compose.runtime.MutableState

import id.qq.magenta.ui.components.PlaylistStore
import id.qq.magenta.ui.components.create

internal class LibraryConfirmCreate(
    private val playlistStore: PlaylistStore,
    private val newPlaylistName: MutableState<String>,
    private val showCreateDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        playlistStore.create(newPlaylistName.value)
        newPlaylistName.value = ""
        showCreateDialog.value = false
    }
}
