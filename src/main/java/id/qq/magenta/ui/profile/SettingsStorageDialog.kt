/*
 * Shows a modal dialog that reports cache and download storage sizes and offers a button that
 * clears the cache. The cache size is read once into remembered state when the dialog enters
 * composition, and it is refreshed only after a clear. The download size is read again on every
 * recomposition. Clearing calls StorageStats and then settingsStore, then measures again, so the
 * button's colour, enabled state and label follow the new size.
 */
package id.qq.magenta.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.components.SettingsStore
import id.qq.magenta.ui.components.StorageStats
import id.qq.magenta.ui.components.clearCache
import id.qq.magenta.ui.components.downloadBytes
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk
import id.qq.magenta.ui.theme.magentaWhite

@Composable
fun SettingsStorageDialog(
    downloadStore: DownloadStore,
    settingsStore: SettingsStore,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // remember keeps this first measurement across recompositions. Because it is state, the
    // assignment in the click handler recomposes the dialog and updates the Cache row, the button
    // colour and the label together.
    var cacheBytes by remember { mutableStateOf(StorageStats.cacheBytes(context)) }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier
                .background(magentaCard, RoundedCornerShape(24.dp))
                .padding(24.dp)
        ) {
            Text("Storage", color = magentaInk, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(16.dp))
            StorageRow("Cache", StorageStats.formatBytes(cacheBytes))
            Spacer(Modifier.height(12.dp))
            // downloadBytes is not remembered, so it runs again whenever the dialog recomposes,
            // for example right after a clear.
            StorageRow("Downloads", StorageStats.formatBytes(downloadStore.downloadBytes()))
            Spacer(Modifier.height(16.dp))
            // A dedicated interaction source with indication set to null means taps draw no
            // ripple, so the background colour switch is the only visual feedback.
            val source = remember { MutableInteractionSource() }
            // The row acts as the button, and it is enabled only while cacheBytes is above 0. At 0
            // bytes it turns grey, ignores clicks and reads "Cache cleared".
            Row(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(if (cacheBytes > 0) magentaInk else magentaGrey)
                    .clickable(
                        interactionSource = source,
                        indication = null,
                        enabled = cacheBytes > 0,
                    ) {
                        StorageStats.clearCache(context)
                        settingsStore.clearCache()
                        // This measures again instead of assigning 0, so whatever remains after
                        // both clears is shown. If any bytes remain, the button stays enabled.
                        cacheBytes = StorageStats.cacheBytes(context)
                    }
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    Icons.Default.Delete,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = magentaWhite,
                )
                Spacer(Modifier.size(8.dp))
                // The label uses the same cacheBytes > 0 test as the enabled flag, so the text
                // always matches whether a click will act.
                Text(
                    if (cacheBytes > 0) "Clear cache" else "Cache cleared",
                    color = magentaWhite,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}
