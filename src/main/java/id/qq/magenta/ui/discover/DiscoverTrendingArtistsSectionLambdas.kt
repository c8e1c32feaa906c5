/*
 * Provides one lazy-list item body drawing the fixed "Trending Artists" section header, created
 * once as an object field.
 */
package id.qq.magenta.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import id.qq.magenta.ui.components.SectionHeader

internal object DiscoverTrendingArtistsSectionLambdas {
    internal val header: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Trending Artists")
    }
}
