/*
 * Click action that sets showDeleteConfirm to true; it never sets it back to false.
 */
package id.qq.magenta.ui.detail

import androidx.compose.runtime.MutableState

class ShowDeleteConfirmAction(
    private val showDeleteConfirm: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDeleteConfirm.value = true
    }
}
