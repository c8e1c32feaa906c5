/*
 * Serves as a plain callback that only sets the shared sheet-visibility flag to false.
 */
package id.qq.magenta.ui.detail

import androidx.compose.runtime.MutableState

/** Hides the add-songs sheet. */
internal class DismissAddSongsAction(
    private val showAddSongs: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { showAddSongs.value = false }
}
