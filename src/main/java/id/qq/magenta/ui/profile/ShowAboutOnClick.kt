/*
 * Click handler that raises a shared Compose flag for showing the about screen.
 */
package id.qq.magenta.ui.profile

import androidx.compose.runtime.MutableState

/** onClick for the "About" row: open about screen. */
internal class ShowAboutOnClick(private val showAbout: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Only ever writes true, never false.
        showAbout.value = true
    }
}
