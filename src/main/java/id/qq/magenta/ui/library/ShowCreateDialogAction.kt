/*
 * A function object that, when invoked, sets the shared flag true, so composables reading it
 * recompose.
 */
package id.qq.magenta.ui.library

import androidx.compose.runtime.MutableState

/**
 * Opens the create dialog.
 */
internal class ShowCreateDialogAction(
    private val showCreateDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showCreateDialog.value = true
    }
}
