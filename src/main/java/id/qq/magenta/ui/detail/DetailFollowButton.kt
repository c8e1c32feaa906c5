/*
 * Shows a small rounded pill that reads Follow or Followed and reports taps through onToggle. The
 * button keeps no state of its own, so the caller must pass the new followed value back in for the
 * label and colours to change.
 */
package id.qq.magenta.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.theme.magentaFrostStrong
import id.qq.magenta.ui.theme.magentaInk
import id.qq.magenta.ui.theme.magentaOnInk

@Composable
fun DetailFollowButton(
    followed: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Followed swaps the colours: an ink label on the frost background, instead of an on-ink label
    // on an ink background. With indication set to null, a tap shows no ripple or press highlight.
    Text(
        text = if (followed) "Followed" else "Follow",
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(if (followed) magentaFrostStrong else magentaInk)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onToggle() },
            )
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = if (followed) magentaInk else magentaOnInk,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
