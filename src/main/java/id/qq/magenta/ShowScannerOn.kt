/*
 * Sets the shared showScanner state to true on every call, so repeated calls leave it true.
 */
package id.qq.magenta

import androidx.compose.runtime.MutableState

/** Opens the scanner. */
internal class ShowScannerOn(
    private val showScanner: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showScanner.value = true
    }
}
