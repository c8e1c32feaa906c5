/*
 * No-argument callback that hides the update-downloading indicator by setting its state to false.
 */
package id.qq.magenta

import androidx.compose.runtime.MutableState

internal class HideUpdateDownloading(private val showUpdateDownloading: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showUpdateDownloading.value = false
    }
}
