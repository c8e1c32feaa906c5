/*
 * Click action that sets showAddSongs to true; it never sets it back.
 */
package id.qq.magenta.ui.detail

import androidx.compose.runtime.MutableState

class ShowAddSongsAction(
    private val showAddSongs: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showAddSongs.value = true
    }
}
