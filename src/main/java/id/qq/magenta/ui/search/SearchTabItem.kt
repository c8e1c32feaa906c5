/*
 * Draws one search tab label as a rounded, clickable text chip inside a lazy row. The label is
 * read by index from the supplied list and mapped to its position in the fixed tab order. That
 * position is compared with the engine's current search tab to choose bold ink or normal grey
 * styling. Tapping the chip writes that position back to the engine.
 */
package id.qq.magenta.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

internal class SearchTabItem(
    private val items: List<String>,
    private val engine: PlaybackEngine,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val label = items[index]
        // This is the label's position in the fixed order: "Albums" gives 1, and a label outside
        // the four gives -1.
        val tab = listOf("Tracks", "Albums", "Artists", "Playlists").indexOf(label)
        val active = engine.deezerSearchTab == tab
        // Clicks show no ripple because indication is null.
        Text(
            label,
            color = if (active) magentaInk else magentaGrey,
            fontSize = 14.sp,
            fontWeight = if (active) FontWeight.Bold else FontWeight.Normal,
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(magentaCard)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = SetDeezerSearchTab(engine, tab),
                )
                .padding(horizontal = 18.dp, vertical = 10.dp),
        )
    }
}
