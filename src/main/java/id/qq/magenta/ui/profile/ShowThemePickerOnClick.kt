/*
 * Click handler that raises a shared Compose flag for showing the theme picker.
 */
package id.qq.magenta.ui.profile

import androidx.compose.runtime.MutableState

/** onClick for the "Theme" row: open theme picker. */
internal class ShowThemePickerOnClick(private val showThemePicker: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Only ever sets true, so repeated clicks while it is already shown change nothing.
        showThemePicker.value = true
    }
}
