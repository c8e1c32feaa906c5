/*
 * Shows a full-width rounded card with a static loading message and nothing else: no progress
 * indicator and no interaction.
 */
package id.qq.magenta.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaGrey

@Composable
fun ChartsLoadingRow() {
    // The 24dp padding is applied before the clip and background, so it is a margin outside the
    // card. The 16 by 20dp padding is applied after, so it is inside the coloured area.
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
        Text(
            text = "Loading charts…",
            color = magentaGrey,
            fontSize = 15.sp,
        )
    }
}
