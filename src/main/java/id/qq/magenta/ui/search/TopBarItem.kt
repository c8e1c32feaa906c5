/*
 * Wraps the top bar as the search list's header item. It takes the character, photo, star count
 * and profile callback, and passes them unchanged to TopBar.
 */
package id.qq.magenta.ui.search

import android.graphics.Bitmap

import androidx.compose.runtime.Composable

import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.TopBar

@Composable
internal fun SearchHeader(
    character: Animal,
    photo: Bitmap?,
    starCount: Int,
    onProfileClick: () -> Unit,
) {
    TopBar(
        character = character,
        photo = photo,
        starCount = starCount,
        onProfileClick = onProfileClick,
    )
}
