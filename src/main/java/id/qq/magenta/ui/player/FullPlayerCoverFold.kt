/*
 * Draws a filled triangle from three points that foldTrianglePoints computes from the canvas
 * width, then strokes one grey edge over it. The path and the edge both index the same triangle
 * list, so it must hold at least three points.
 */
package id.qq.magenta.ui.player

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaGrey

/** Corner fold — a static right-triangle bookmark drawn in an 80.dp square, with a grey edge
 *  along its hypotenuse. */
@Composable
fun FullPlayerCoverFold(modifier: Modifier = Modifier) {
    Canvas(modifier = modifier.size(FullPlayerFoldSizeKt.FULL_PLAYER_FOLD_SIZE_DP.dp)) {
        // The points come from the width alone, so they rely on the square canvas requested by
        // size(FULL_PLAYER_FOLD_SIZE_DP.dp) above.
        val triangle = foldTrianglePoints(size.width)
        val path = Path().apply {
            moveTo(triangle[0].first, triangle[0].second)
            lineTo(triangle[1].first, triangle[1].second)
            lineTo(triangle[2].first, triangle[2].second)
            close()
        }

        drawPath(
            path = path,
            color = magentaCard,
        )
        // Drawn after the fill so the edge sits on top; it joins points 0 and 2, the same pair
        // that close() connects.
        drawLine(
            color = magentaGrey,
            start = Offset(triangle[0].first, triangle[0].second),
            end = Offset(triangle[2].first, triangle[2].second),
            strokeWidth = 1.5.dp.toPx(),
        )
    }
}
