/*
 * Draws a section title as medium-weight 18sp text in the theme ink color.
 */
package id.qq.magenta.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.theme.magentaInk

@Composable
fun SectionHeader(title: String, modifier: Modifier = Modifier) {
    // The padding is chained after the caller's modifier, so callers can add to the 24dp/12dp
    // spacing but never remove it.
    Text(
        text = title,
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        color = magentaInk,
        modifier = modifier.padding(horizontal = 24.dp, vertical = 12.dp),
    )
}
