/*
 * Draws a fixed-width, clickable tile. The cover is drawn by RealCover as a Direct artwork, using
 * the engine's thumbnailResolver. The seed and size are passed to RealCover unchanged. Text lines
 * sit below the cover, and because the column width equals size, long text is cut with an ellipsis
 * at the cover's edge.
 */
package id.qq.magenta.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.ui.theme.MagentaGrey
import id.qq.magenta.ui.theme.MagentaInk

// A cover card that shows 'coverUrl' as-is, followed by an optional single-line title and a
// single-line subtitle. With 'showTitle = false' only the spacer above the title is kept.
@Composable
fun DeezerCoverCard(
    engine: PlaybackEngine,
    title: String,
    subtitle: String,
    coverUrl: String,
    seed: Int,
    size: Dp = 120.dp,
    round: Boolean = false,
    showTitle: Boolean = true,
    onClick: () -> Unit,
) {
    // The interaction source is remembered so the same one survives recomposition. Passing it with
    // indication = null means a tap shows no ripple or highlight.
    val interaction = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .width(size)
            .clickable(interactionSource = interaction, indication = null, onClick = onClick),
    ) {
        // For example, a round tile of 120.dp gets a 60.dp corner. A square tile always gets a
        // 14.dp corner, whatever its size.
        RealCover(
            artwork = CoverArtwork.Direct(coverUrl),
            seed = seed,
            size = size,
            // Half the tile size makes the tile round.
            corner = if (round) size / 2 else 14.dp,
            resolver = engine.thumbnailResolver,
        )
        // Both branches keep the 8.dp gap under the cover, so hiding the title only pulls the
        // subtitle up by the title's height.
        if (showTitle) {
            Spacer(Modifier.height(8.dp))
            Text(
                title,
                color = MagentaInk,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        } else {
            Spacer(Modifier.height(8.dp))
        }
        // An empty subtitle draws nothing, so no blank line takes up space under the cover.
        if (subtitle.isNotEmpty()) {
            Text(
                subtitle,
                color = MagentaGrey,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
