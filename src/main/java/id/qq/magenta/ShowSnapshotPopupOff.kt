/*
 * Callback that sets the shared showSnapshotPopup state back to false, undoing
 * ShowSnapshotPopupOn.
 */
package id.qq.magenta

import androidx.compose.runtime.MutableState

/** Closes the snapshot popup. */
internal class ShowSnapshotPopupOff(
    private val showSnapshotPopup: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showSnapshotPopup.value = false
    }
}
