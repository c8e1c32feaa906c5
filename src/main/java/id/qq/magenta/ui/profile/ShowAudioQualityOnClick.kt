/*
 * Click handler that raises a shared Compose flag which callers read to show the audio quality
 * picker.
 */
package id.qq.magenta.ui.profile

import androidx.compose.runtime.MutableState

/** onClick for the "Audio quality" row: open audio quality picker. */
internal class ShowAudioQualityOnClick(private val showAudioQuality: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Only ever writes true; this class never clears the flag.
        showAudioQuality.value = true
    }
}
