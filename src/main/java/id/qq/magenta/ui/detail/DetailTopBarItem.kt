/*
 * Composable wrapper that renders the TopBar as one item of a lazy list, passing the stored
 * character, optional photo, star count and profile-click callback straight through.
 */
package id.qq.magenta.ui.detail

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.TopBar

class DetailTopBarItem(
    private val character: Animal,
    private val photo: Bitmap?,
    private val starCount: Int,
    private val onProfileClick: () -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) = with(item) {
        TopBar(
            character,
            photo,
            starCount,
            onProfileClick
        )
    }
}
