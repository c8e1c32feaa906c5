/*
 * Draws a full-width, centred row that reads "See more" with a down arrow and calls onExpand when
 * tapped. While loading is true, it reads "Loading…" instead. The row stays clickable during
 * loading, but the click handler ignores taps then, so onExpand is never called mid-load.
 */
package id.qq.magenta.ui.search

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.theme.magentaGrey

@Composable
fun SearchExpandRow(loading: Boolean, onExpand: () -> Unit) {
    // Passing a null indication with the remembered interaction source turns off the tap ripple.
    // remember keeps the same source across recompositions.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { if (!loading) onExpand() },
            )
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label and the click guard both read loading, so they always change together. For
        // example, with loading=true the row shows "Loading…" and a tap does nothing.
        Text(
            text = if (loading) "Loading…" else "See more",
            color = magentaGrey,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The arrow is left out while loading, so the row then shows only the label.
        if (!loading) {
            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = magentaGrey,
            )
        }
    }
}
