/*
 * Shows a rounded card that sums up one listening snapshot: the total time, then the play count
 * and the name of the period.
 */
package id.qq.magenta.ui.components.snapshot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import id.qq.magenta.engine.snapshot.SnapshotData
import id.qq.magenta.engine.snapshot.formatListenedTime
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

@Composable
fun SnapshotTotalCard(data: SnapshotData) {
    // Modifier order matters here: the top padding comes before the background, so the 8dp gap
    // sits outside the card, while the last 20dp padding insets the text inside the rounded fill.
    Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp).background(magentaCard, RoundedCornerShape(20.dp)).padding(20.dp)) {
        Text("Total listened", color = magentaGrey, fontSize = 13.sp)
        Spacer(Modifier.height(4.dp))
        // The total is passed as raw seconds and turned into display text by formatListenedTime.
        Text(formatListenedTime(data.totalSeconds), color = magentaInk, fontSize = 32.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(4.dp))
        // For example, 42 plays gives "42 songs played · " followed by the period's label.
        Text("${data.totalPlays} songs played · ${data.period.label}", color = magentaGrey, fontSize = 13.sp)
    }
}
