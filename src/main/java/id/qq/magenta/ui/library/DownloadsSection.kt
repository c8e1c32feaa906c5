/*
 * Draws the library's Downloads entry: one tappable card with a download icon, the title, the
 * number of songs saved on this device and a trailing chevron. A tap opens the Downloads page.
 */
package id.qq.magenta.ui.library

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

/**
 * Draws a single full-width card laid out as a row: an icon, a text column that takes the leftover
 * width, and the shared chevron. The song count comes from downloadStore.records.size, read each
 * time the card recomposes, so the card shows the store's current size. A tap only calls onDetail
 * with DetailPage.Downloads, and the caller does the navigation.
 */
@Composable
internal fun DownloadsSection(onDetail: (DetailPage) -> Unit, downloadStore: DownloadStore) {
    // The outer padding is a margin outside the card. clip comes before background and clickable,
    // so both the fill and the tap area are rounded. The inner 16dp padding comes after clickable,
    // so it lies inside the card and can be tapped. The null indication means no ripple is drawn.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(magentaCard)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onDetail(DetailPage.Downloads) }
            .padding(16.dp),
    ) {
        Icon(Icons.Default.Download, "Downloads", Modifier.size(40.dp), magentaGrey)
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text all width left after the icon and spacer, which pins the
        // chevron to the end.
        Column(Modifier.weight(1f)) {
            Text("Downloads", color = magentaInk, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            // The count is the raw number of records: three downloads read "3 songs", and an empty
            // store reads "0 songs".
            Text("${downloadStore.records.size} songs", color = magentaGrey, fontSize = 13.sp)
        }
        // A null description keeps the decorative chevron out of accessibility announcements.
        Icon(chevronRight, null, tint = magentaGrey)
    }
}
