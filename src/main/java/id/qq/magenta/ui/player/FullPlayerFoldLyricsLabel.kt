/*
 * Draws the "Lyrics" label on the full player's cover fold: turned 45° to run along the crease and
 * centred where foldLabelCenterPx puts it in the fold square. It is shown only while foldLabelFits
 * finds all four of its corners inside the fold triangle and clear of the cover's rounded corner.
 */
package id.qq.magenta.ui.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.theme.magentaInk
import kotlin.math.roundToInt

@Composable
fun FullPlayerFoldLyricsLabel(modifier: Modifier = Modifier) {
    val style = TextStyle(color = magentaInk, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
    val label = rememberTextMeasurer().measure("Lyrics", style)
    val w = label.size.width.toFloat()
    val h = label.size.height.toFloat()
    val density = LocalDensity.current
    val foldPx = with(density) { FullPlayerFoldSizeKt.FULL_PLAYER_FOLD_SIZE_DP.dp.toPx() }
    val (cx, cy) = FullPlayerFoldLabelFitKt.foldLabelCenterPx(foldPx)
    // The fold sits in the top-right corner of the 280dp cover, whose corners are rounded by 20dp.
    val fits = with(density) { FullPlayerFoldLabelFitKt.foldLabelFits(foldPx, cx, cy, w, h, 280.dp.toPx(), 20.dp.toPx()) }
    Box(modifier) {
        // rotate turns the text about its own centre, which the offset puts on the label centre.
        if (fits) Text(
            "Lyrics",
            style = style,
            modifier = Modifier.offset { IntOffset((cx - w / 2).roundToInt(), (cy - h / 2).roundToInt()) }.rotate(45f),
        )
    }
}
