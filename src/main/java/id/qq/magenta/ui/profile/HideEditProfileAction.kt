/*
 * Closes the edit-profile view by setting its visibility state to false; repeated calls change
 * nothing further.
 */
package id.qq.magenta.ui.profile

import androidx.compose.runtime.MutableState

internal class HideEditProfileAction(
    private val showEditProfileState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showEditProfileState.value = false
    }
}
