/*
 * Click handler that raises a shared Compose flag for showing the equalizer.
 */
package id.qq.magenta.ui.profile

import androidx.compose.runtime.MutableState

/** onClick for the "Equalizer" row: open equalizer. */
internal class ShowEqualizerOnClick(private val showEqualizer: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Only ever writes true; this class never sets it back to false.
        showEqualizer.value = true
    }
}
