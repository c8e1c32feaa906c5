/*
 * Draws a selector with one equal-width chip per SnapshotCardDesign entry. It holds no selection
 * of its own: the caller passes the current design in, receives taps through onSelect, and must
 * feed the new choice back for the highlight to move.
 */
package id.qq.magenta.ui.components.snapshot

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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

import id.qq.magenta.engine.snapshot.SnapshotCardDesign
import id.qq.magenta.ui.theme.MagentaAccent
import id.qq.magenta.ui.theme.MagentaDivider
import id.qq.magenta.ui.theme.MagentaInk

/**
 * The design picker — a row of tappable chips, one per [SnapshotCardDesign], the selected one
 * filled with the magenta accent.
 */
@Composable
internal fun SnapshotDesignChips(
    selected: SnapshotCardDesign,
    onSelect: (SnapshotCardDesign) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The chips follow enum declaration order, so adding a constant adds a chip with no change
        // here. Tapping the chip that is already selected still calls onSelect with that same
        // design.
        SnapshotCardDesign.entries.forEach { design ->
            val isOn = design == selected
            // Every chip has weight 1f, so each gets (rowWidth − 6dp·(n−1)) / n. For example,
            // three designs on a 360dp row come to 116dp each. Padding is applied last, so it
            // becomes inner spacing and the tap area covers the whole chip. Only unselected chips
            // get the 1dp divider outline, which uses the same 16dp corner as the fill. The ripple
            // is turned off, so the fill change is the only tap feedback.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        if (isOn) MagentaAccent else Color.Transparent,
                        RoundedCornerShape(16.dp),
                    )
                    .then(
                        if (isOn) Modifier
                        else Modifier.border(
                            width = 1.dp,
                            color = MagentaDivider,
                            shape = RoundedCornerShape(16.dp),
                        ),
                    )
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                    ) { onSelect(design) }
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The chip width is fixed by its weight, and the text is limited to one line with
                // no wrapping. A label too long for that width is cut off rather than making the
                // chip taller.
                Text(
                    text = design.label,
                    fontSize = 12.sp,
                    fontWeight = if (isOn) FontWeight.SemiBold else FontWeight.Normal,
                    color = if (isOn) Color.White else MagentaInk,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }
    }
}
