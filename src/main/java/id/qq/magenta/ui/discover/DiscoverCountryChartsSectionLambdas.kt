/*
 * Supplies two fixed lazy-list item bodies, a "Charts by Country" header and a 12dp vertical gap,
 * each run with a LazyItemScope receiver.
 */
package id.qq.magenta.ui.discover

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import id.qq.magenta.ui.components.SectionHeader

internal object DiscoverCountryChartsSectionLambdas {
    internal val header: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Charts by Country")
    }
    /**
     * Spacer sets only a height, so it adds vertical room and draws nothing visible.
     */
    internal val spacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(12.dp))
    }
}
