/*
 * Discards any staged photo and marks the profile photo for removal by writing three shared
 * Compose states.
 */
package id.qq.magenta.ui.profile

import androidx.compose.runtime.MutableState

internal class ClearStagedPhotoAction(
    private val stagedPhotoUriState: MutableState<android.net.Uri?>,
    private val stagedPhotoState: MutableState<android.graphics.Bitmap?>,
    private val removePhotoStagedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        stagedPhotoUriState.value = null
        stagedPhotoState.value = null
        // True records an explicit removal request, which differs from simply having nothing
        // staged.
        removePhotoStagedState.value = true
    }
}
