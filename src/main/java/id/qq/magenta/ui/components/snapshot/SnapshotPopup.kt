/*
 * Full-screen listening snapshot popup: a title bar with a close button over SnapshotContent,
 * which gets the listening history, the profile photo or character, and the cover lookup
 * (resolveCoverUrl: a song id to its cover URL). Close and back call onDismiss.
 */
package id.qq.magenta.ui.components.snapshot

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.ListeningHistoryStore
import id.qq.magenta.ui.theme.magentaBackground
import id.qq.magenta.ui.theme.magentaInk

@Composable
fun SnapshotPopup(
    listeningHistoryStore: ListeningHistoryStore,
    photo: Bitmap?,
    character: Animal,
    onDismiss: () -> Unit,
    resolveCoverUrl: (String) -> String?,
) {
    BackHandler(onBack = onDismiss)
    // The empty click keeps taps from reaching the screens underneath.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(magentaBackground)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {})
            .safeDrawingPadding(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Listening snapshot", color = magentaInk, fontSize = 22.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            IconButton(onClick = onDismiss) { Icon(Icons.Default.Close, contentDescription = "Close", tint = magentaInk) }
        }
        SnapshotContent(listeningHistoryStore, photo, character, Modifier.weight(1f), resolveCoverUrl = resolveCoverUrl)
    }
}
