/*
 * Text-change callback that writes each edited string into the shared new-playlist name state.
 */
package id.qq.magenta.ui.library

import androidx.compose.runtime.MutableState

internal class LibraryNameChange(
    private val newPlaylistName: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(name: String) {
        newPlaylistName.value = name
    }
}
