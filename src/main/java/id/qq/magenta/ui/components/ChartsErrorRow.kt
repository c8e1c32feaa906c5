/*
 * Shows a full-width rounded card saying the charts failed to load, followed by a Retry label that
 * calls the supplied callback when tapped. The row holds no loading or error state of its own, so
 * whether this card is shown, and what happens after a retry, is up to the caller. Its outer
 * modifier chain is the same as the loading row's, so both cards have identical margins, corners
 * and inner padding.
 */
package id.qq.magenta.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

/**
 * Modifier order matters. The first 24dp padding comes before the clip and background, so it acts
 * as an outer margin. The later 16 by 20dp padding sits inside the coloured rounded card.
 */
@Composable
fun ChartsErrorRow(onRetry: () -> Unit) {
    // Only the "Retry" label is clickable; the message itself is static text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(magentaCard)
            .padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the message all the width left after Retry is measured, so a long
        // message wraps instead of pushing Retry off the card.
        Text(
            text = "Couldn't load charts. Check your connection.",
            modifier = Modifier.weight(1f),
            color = magentaGrey,
            fontSize = 15.sp,
        )
        // Remembered so the same interaction source is kept across recompositions. Because
        // indication is null below, a tap calls onRetry without showing a ripple.
        val retrySource = remember { MutableInteractionSource() }
        Text(
            text = "Retry",
            modifier = Modifier.clickable(
                interactionSource = retrySource,
                indication = null,
                onClick = { onRetry() },
            ),
            color = magentaInk,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
