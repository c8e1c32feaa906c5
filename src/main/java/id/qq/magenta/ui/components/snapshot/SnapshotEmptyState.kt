/*
 * Shows a centered placeholder for the snapshot screen when there is no listening history: a grey
 * camera icon, a bold heading and a smaller grey explanation, stacked from the top. It takes no
 * parameters and holds no state, so the caller decides when to show it.
 */
package id.qq.magenta.ui.components.snapshot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

@Composable
fun SnapshotEmptyState() {
    // Top arrangement plus 64dp top padding keeps the block near the top of a tall parent instead
    // of centering it vertically.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 64.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description marks the icon as decorative, so accessibility services read
        // only the two texts below it.
        Icon(
            imageVector = Icons.Default.CameraAlt,
            contentDescription = null,
            tint = magentaGrey,
            modifier = Modifier.size(56.dp),
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = "No listening history yet",
            color = magentaInk,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Center alignment matters most here because this longer message wraps across several
        // lines.
        Text(
            text = "Snapshot stats start recording from this update. Play some songs, then come back here to see your Top 5.",
            color = magentaGrey,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}
