/*
 * Draws a blocking progress layer that covers whatever is composed beneath it for as long as a
 * caller keeps it in the composition. An outer full-size Box dims the screen and swallows taps,
 * and a nested Column card centers a spinner above a fixed label. It holds no state of its own
 * beyond a remembered interaction source, so showing or hiding it is decided entirely by whether
 * the caller composes it.
 */
package id.qq.magenta.ui.scan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.theme.MagentaAccent
import id.qq.magenta.ui.theme.MagentaCard
import id.qq.magenta.ui.theme.MagentaInk

/**
 * "Loading song" overlay: a dimmed full-screen layer with a centered card holding a spinner
 * and a label. The consuming `clickable` stops taps from reaching the content underneath
 * while loading.
 */
@Composable
fun ScanLoadingOverlay() {
    // Passing indication = null removes any press ripple from the dim layer, and the empty onClick
    // means a tap is consumed but does nothing.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.45f), RectangleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Clip comes before background in the modifier chain, so the card colour is painted inside
        // the 20.dp rounded outline instead of as a square.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(MagentaCard, RectangleShape)
                .padding(horizontal = 32.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            CircularProgressIndicator(color = MagentaAccent)
            Spacer(Modifier.height(16.dp))
            Text(
                text = "Loading song\u2026",
                color = MagentaInk,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
