/*
 * Closes the create-playlist dialog and clears the typed name, so the next time the dialog opens
 * it starts empty.
 */
package id.qq.magenta.ui.library

import androidx.compose.runtime.MutableState

internal class LibraryDismissCreate(
    private val showCreateDialog: MutableState<Boolean>,
    private val newPlaylistName: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        showCreateDialog.value = false
        newPlaylistName.value = ""
    }
}
