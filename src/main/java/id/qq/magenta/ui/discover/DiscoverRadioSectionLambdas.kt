/*
 * Provides one lazy-list item body drawing the "Radio" section header; the text is fixed, not
 * passed in.
 */
package id.qq.magenta.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import id.qq.magenta.ui.components.SectionHeader

internal object DiscoverRadioSectionLambdas {
    internal val header: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Radio")
    }
}
