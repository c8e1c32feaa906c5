/*
 * Supplies the "Top Albums" section header as a composable lambda with a LazyItemScope receiver,
 * so it can only be called within a lazy list item.
 */
package id.qq.magenta.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.UiComposable
import id.qq.magenta.ui.components.SectionHeader

object ComposableSingletonsHomeTopAlbumsSection {
    internal val header: @Composable @UiComposable LazyItemScope.() -> Unit = {
        SectionHeader("Top Albums")
    }
}
