/*
 * Draws one tappable navigation entry: an icon above a small label, both tinted ink when active
 * and grey otherwise. A tap calls onClick without any pressed-state visual, and the rounded clip
 * plus padding set the item's shape and spacing inside the pill.
 */
package id.qq.magenta.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

/**
 * Icon + label stacked column — used as the side items on the floating pill nav.
 * The active item tints icon and label. No Material3 ripple.
 */
@Composable
fun PillItem(
    label: String,
    icon: ImageVector,
    active: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Disable the default ripple indicator by passing null as the
    // indication and a fresh interaction source.
    val interactionSource = remember { MutableInteractionSource() }
    // Padding comes after clickable, so the padded margin is part of the tap area; bottom padding
    // is zero, so the label sits on the item's lower edge.
    Column(
        modifier =
            modifier
                .clip(RoundedCornerShape(16.dp))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                ).padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is described by the same label text, so it still has a description when read
        // alone.
        Icon(
            imageVector = icon,
            contentDescription = label,
            tint = if (active) magentaInk else magentaGrey,
            modifier = Modifier.size(28.dp),
        )
        // Uses the same active test as the icon, so icon and label always change colour together.
        Text(
            text = label,
            color = if (active) magentaInk else magentaGrey,
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            modifier = Modifier.padding(top = 0.dp),
        )
    }
}
