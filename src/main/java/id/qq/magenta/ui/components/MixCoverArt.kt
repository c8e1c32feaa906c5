/*
 * Draws a rounded tile filled with a diagonal two-colour gradient, picking the colour pair from
 * MixGradientPalette by seed so the same seed always gives the same tile.
 */
package id.qq.magenta.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Placeholder cover for a mix: a diagonal gradient tile. The gradient pair is picked
 * deterministically from [seed] so each mix gets a stable look.
 */
@Composable
fun MixCoverArt(
    seed: Int,
    size: Dp,
    corner: Dp = 12.dp,
    modifier: Modifier = Modifier,
    height: Dp = size,
    fillWidth: Boolean = false,
) {
    // Masking off the sign bit keeps the index non-negative, so seed -3 becomes 2147483645 before
    // the modulo and still lands inside the palette.
    val colors = MixGradientPalette[(seed and 0x7fff_ffff) % MixGradientPalette.size]
    // Keyed on both colours, so the brush is rebuilt only when the chosen pair changes.
    val brush = remember(colors.first, colors.second) {
        Brush.linearGradient(listOf(colors.first, colors.second))
    }
    // With fillWidth the size argument is ignored and only height applies.
    val base = if (fillWidth) modifier.fillMaxWidth().height(height) else modifier.size(size, height)
    Box(base.clip(RoundedCornerShape(corner)).background(brush))
}
