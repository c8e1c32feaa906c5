/*
 * Click handler that raises a shared Compose flag for showing the storage screen.
 */
package id.qq.magenta.ui.profile

import androidx.compose.runtime.MutableState

/** onClick for the "Storage" row: open storage screen. */
internal class ShowStorageOnClick(private val showStorage: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Only ever writes true; this class never sets it false.
        showStorage.value = true
    }
}
