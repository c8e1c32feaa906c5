/*
 * Adds one lazy grid item per Animal entry, in declaration order, each drawn by AnimalGridItem
 * with the shared pick and photo states. Every item reports a null content type through
 * DefaultContentType, so all cells form one reuse group.
 */
package id.qq.magenta.ui.profile

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import id.qq.magenta.ui.components.Animal

internal class AnimalGridSection(
    private val pickedAnimalState: MutableState<Animal>,
    private val photo: android.graphics.Bitmap?,
    private val stagedPhotoState: MutableState<android.graphics.Bitmap?>,
    private val stagedPhotoUriState: MutableState<android.net.Uri?>,
    private val removePhotoStagedState: MutableState<Boolean>,
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        // Count, content-type lookup and cells all draw on Animal.entries, so each index means the
        // same animal in all three.
        val animals = Animal.entries
        lazyGridScope.items(
            count = animals.size,
            contentType = ItemContentTypeLookup(
                contentType = DefaultContentType,
                items = Animal.entries
            ),
            itemContent = { index ->
                AnimalGridItem(
                    animals,
                    pickedAnimalState,
                    photo,
                    stagedPhotoState,
                    stagedPhotoUriState,
                    removePhotoStagedState
                )(this, index)
            }
        )
    }
}
