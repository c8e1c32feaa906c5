/*
 * Provides a single composable lambda, initialized once with the object, that places the
 * "Editorial Selection" section header inside a lazy list item.
 */
package id.qq.magenta.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.UiComposable
import id.qq.magenta.ui.components.SectionHeader

object ComposableSingletonsHomeEditorialSection {
    internal val header: @Composable @UiComposable LazyItemScope.() -> Unit = {
        SectionHeader("Editorial Selection")
    }
}
