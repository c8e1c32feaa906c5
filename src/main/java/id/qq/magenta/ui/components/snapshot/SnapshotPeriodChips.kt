/*
 * Draws one full-width row with a tappable pill for each SnapshotPeriod value and reports taps
 * upward without keeping its own selection. The caller owns the selected period: it passes it in,
 * gets the tapped period through onSelect, and must pass the new value back in for the highlight
 * to move.
 */
package id.qq.magenta.ui.components.snapshot

import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.engine.snapshot.SnapshotPeriod
import id.qq.magenta.ui.theme.magentaAccent
import id.qq.magenta.ui.theme.magentaDivider
import id.qq.magenta.ui.theme.magentaInk

/**
 * Row of period chips, one per [SnapshotPeriod]. Selected chip fills with
 * magentaAccent + white text; unselected shows an outlined pill in magentaDivider.
 */
@Composable
fun SnapshotPeriodChips(
    selected: SnapshotPeriod,
    onSelect: (SnapshotPeriod) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Iterating entries yields the periods in declaration order with a chip for every one, so
        // adding a period adds a chip.
        for (period in SnapshotPeriod.entries) {
            val isSelected = period == selected
            // Remember runs once per loop pass; because entries has a fixed count and order, each
            // chip keeps the same interaction source across recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            // weight(1f) gives every chip an equal share of the row width after the 6dp gaps.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        color = if (isSelected) magentaAccent else Color.Transparent,
                        shape = RoundedCornerShape(16.dp),
                    )
                    .then(
                        if (isSelected) Modifier
                        else Modifier.border(1.dp, magentaDivider, RoundedCornerShape(16.dp))
                    )
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // Fires even when the tapped chip is already selected, and shows no ripple
                        // because indication is null.
                        onSelect(period)
                    }
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                // A single line without wrapping keeps every chip the same height; a label too
                // long for its equal share is cut off instead of wrapped.
                Text(
                    text = period.label,
                    color = if (isSelected) Color.White else magentaInk,
                    fontSize = 12.sp,
                    fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }
    }
}
