/*
 * Wraps the top bar as a lazy-list item body. It holds the character, photo, star count and
 * profile callback, and passes them unchanged to TopBar when the list composes the item.
 */
package id.qq.magenta.ui.search

import android.graphics.Bitmap

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.TopBar

private class TopBarItem(
    val character: Animal?,
    val photo: Bitmap?,
    val starCount: Int,
    val onProfileClick: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        TopBar(
            character = character,
            photo = photo,
            starCount = starCount,
            onProfileClick = onProfileClick,
        )
    }
}
