/*
 * Picks an animal avatar for the profile and, when a photo is shown or staged, clears that photo
 * so the animal takes its place. It writes the same states as ClearStagedPhotoAction.
 */
package id.qq.magenta.ui.profile

import androidx.compose.runtime.MutableState
import id.qq.magenta.ui.components.Animal

internal class PickAnimalAction(
    private val animal: Animal,
    private val photo: android.graphics.Bitmap?,
    private val pickedAnimalState: MutableState<Animal>,
    private val stagedPhotoState: MutableState<android.graphics.Bitmap?>,
    private val stagedPhotoUriState: MutableState<android.net.Uri?>,
    private val removePhotoStagedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The pick is always written, even when this animal is already selected.
        pickedAnimalState.value = animal
        // Picking an animal drops any current or staged photo.
        if (stagedPhotoState.value != null || photo != null) {
            // Example: photo non-null with nothing staged still sets the removal flag; with
            // neither present, the photo states stay untouched.
            stagedPhotoUriState.value = null
            stagedPhotoState.value = null
            removePhotoStagedState.value = true
        }
    }
}
