/*
 * Supplies two fixed lazy-list item bodies, a "Best of per Genre" header and a 12dp vertical gap,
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

internal object DiscoverBestOfGenreSectionLambdas {
    internal val header: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Best of per Genre")
    }
    /**
     * Being an object val, this lambda is created once and the same instance is reused by every
     * caller.
     */
    internal val spacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(12.dp))
    }
}
