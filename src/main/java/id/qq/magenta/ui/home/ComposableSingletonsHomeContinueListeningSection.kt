/*
 * Holds one composable lambda, created once on first access to the object, that shows the
 * "Continue listening" header as a lazy list item.
 */
package id.qq.magenta.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.UiComposable
import id.qq.magenta.ui.components.SectionHeader

object ComposableSingletonsHomeContinueListeningSection {
    internal val header: @Composable @UiComposable LazyItemScope.() -> Unit = {
        SectionHeader("Continue listening")
    }
}
