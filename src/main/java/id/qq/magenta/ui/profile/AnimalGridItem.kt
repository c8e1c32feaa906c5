/*
 * Renders one cell of the animal picker grid: a top-aligned, horizontally centred column holding a
 * 64 dp avatar for the animal at the given index. Selection is shown by comparing that animal to
 * the picked state. A click runs PickAnimalAction with the shared states, which updates the pick
 * and may clear the photo.
 */
package id.qq.magenta.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.AnimalAvatar

class AnimalGridItem(
    private val animals: List<Animal>,
    private val pickedAnimalState: MutableState<Animal>,
    private val photo: android.graphics.Bitmap?,
    private val stagedPhotoState: MutableState<android.graphics.Bitmap?>,
    private val stagedPhotoUriState: MutableState<android.net.Uri?>,
    private val removePhotoStagedState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index comes from the grid's item count, so animals must be the list that count was
        // taken from.
        val animal = animals[index]
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Reading pickedAnimalState.value here subscribes the cell, so it recomposes and
            // restyles whenever the pick changes.
            AnimalAvatar(
                animal = animal,
                size = 64.dp,
                selected = animal == pickedAnimalState.value,
                onClick = PickAnimalAction(
                    animal,
                    photo,
                    pickedAnimalState,
                    stagedPhotoState,
                    stagedPhotoUriState,
                    removePhotoStagedState
                )
            )
        }
    }
}
