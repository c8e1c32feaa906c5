/*
 * Applies the edits staged in the profile popup when the user confirms. The character goes to the
 * callback only if it changed, and the name and handle are saved every time. For the photo, a
 * newly picked photo is copied in a coroutine; otherwise a staged removal deletes the stored
 * photo. A picked photo takes precedence over a removal. The popup closes at the end without
 * waiting for the photo copy to finish.
 */
package id.qq.magenta.ui.profile

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.ProfileStore
import id.qq.magenta.ui.components.deleteProfilePhoto
import id.qq.magenta.ui.components.saveProfilePhoto
import id.qq.magenta.ui.components.setPhotoPath
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfilePopupSaveAction(
    private val character: Animal,
    private val onCharacterChange: (Animal) -> Unit,
    private val profileStore: ProfileStore,
    private val scope: CoroutineScope,
    private val context: Context,
    private val pickedAnimal: MutableState<Animal>,
    private val nameText: MutableState<String>,
    private val handleText: MutableState<String>,
    private val stagedPhotoUri: MutableState<Uri?>,
    private val removePhotoStaged: MutableState<Boolean>,
    private val showEditProfile: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (pickedAnimal.value != character) onCharacterChange(pickedAnimal.value)
        profileStore.save(nameText.value, handleText.value)
        val pickedUri = stagedPhotoUri.value
        if (pickedUri != null) {
            // The copy runs later in the coroutine. The photo path is updated only if the copy
            // returns a non-null path, and is left unchanged otherwise.
            scope.launch(Dispatchers.IO) {
                val path = saveProfilePhoto(context, pickedUri)
                if (path != null) profileStore.setPhotoPath(path)
            }
        } else if (removePhotoStaged.value) {
            deleteProfilePhoto(context)
            profileStore.setPhotoPath(null)
        }
        showEditProfile.value = false
    }
}
