/*
 * Starts an image pick, using either the system visual media picker or a MIME-typed content
 * chooser, depending on a flag fixed when the action is built.
 */
package id.qq.magenta.ui.profile

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

internal class PickPhotoAction(
    private val photoPickerAvailable: Boolean,
    private val pickPhoto: androidx.activity.compose.ManagedActivityResultLauncher<PickVisualMediaRequest, android.net.Uri?>,
    private val pickPhotoLegacy: androidx.activity.compose.ManagedActivityResultLauncher<String, android.net.Uri?>,
) : () -> Unit {
    override fun invoke() {
        // Each call fires exactly one launcher, and the picked Uri, or null on cancel, comes back
        // through that launcher's own result callback.
        if (photoPickerAvailable) {
            pickPhoto.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            pickPhotoLegacy.launch("image/*")
        }
    }
}
