/*
 * Callback form of setting the shared showSnapshotPopup state to true; ShowSnapshotPopupOff resets
 * it.
 */
package id.qq.magenta

import androidx.compose.runtime.MutableState

/** Opens the snapshot popup. */
internal class ShowSnapshotPopupOn(
    private val showSnapshotPopup: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showSnapshotPopup.value = true
    }
}
