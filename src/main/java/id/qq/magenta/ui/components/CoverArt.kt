/*
 * Draws plain coloured rounded boxes as cover images. The colour is picked from a fixed flat
 * palette by an integer seed, so the same seed always gives the same colour. A palette of
 * two-colour gradient pairs is also declared here, but CoverArt reads only the flat palette.
 */
package id.qq.magenta.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Flat placeholder colours for covers, picked deterministically from the seed.
 */
val CoverPalette = listOf(
    Color(0xFFD9D2C4),
    Color(0xFFB9C4CE),
    Color(0xFFE3D9C6),
    Color(0xFFC4D2C0),
    Color(0xFFD8BFA8),
    Color(0xFFC9C9D4),
)

/**
 * Two-stop gradient colour pairs.
 */
val MixGradientPalette: List<Pair<Color, Color>> = listOf(
    Color(0xFFFF6A00) to Color(0xFFEE0979),
    Color(0xFF7B2FF7) to Color(0xFF00D4FF),
    Color(0xFF00C853) to Color(0xFFB2FF59),
    Color(0xFFFFD600) to Color(0xFFFF6D00),
    Color(0xFFFF1744) to Color(0xFFFF9100),
    Color(0xFF2979FF) to Color(0xFF00E5FF),
)

/** A deterministic, dependency-free stand-in for album art. */
@Composable
fun CoverArt(
    seed: Int,
    size: Dp,
    corner: Dp = 12.dp,
    modifier: Modifier = Modifier,
    height: Dp = size,
    /**
     * When [fillWidth] is true [size] is ignored and [height] sets the height;
     * the width fills whatever the parent allocates.
     */
    fillWidth: Boolean = false,
) {
    // Masking with Int.MAX_VALUE clears the sign bit, so negative seeds still give a non-negative
    // index. For example, seed -1 becomes 2147483647, and 2147483647 % 6 = 1, picking the second
    // colour. Seed 7 also gives 7 % 6 = 1.
    val color = CoverPalette[(seed and Int.MAX_VALUE) % CoverPalette.size]
    // The caller's modifier comes first, so its padding or offsets apply outside the box's size.
    // Height defaults to size, which gives a square unless the caller overrides it.
    val base = if (fillWidth) modifier.fillMaxWidth().height(height) else modifier.size(size, height)
    // Clipping comes before the background, so the colour is painted only inside the rounded
    // corners.
    Box(
        base
            .clip(RoundedCornerShape(corner))
            .background(color)
    )
}
