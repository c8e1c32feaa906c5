/*
 * Click handler that raises a shared Compose flag which callers read to open the download quality
 * picker.
 */
package id.qq.magenta.ui.profile

import androidx.compose.runtime.MutableState

/** onClick for the "Download quality" row: open download quality picker. */
internal class ShowDownloadQualityOnClick(private val showDownloadQuality: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Only ever writes true; this class never clears it.
        showDownloadQuality.value = true
    }
}
