/*
 * Shows a modal dialog that lists every entry of SettingsStore.AUDIO_QUALITIES as a radio row and
 * marks the one equal to settingsStore.downloadQuality. Tapping a row or its radio button passes
 * that quality to chooseDownloadQuality and then calls onDismiss, so one pick always closes the
 * dialog.
 */
package id.qq.magenta.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import id.qq.magenta.ui.components.SettingsStore
import id.qq.magenta.ui.components.chooseDownloadQuality
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaInk

@Composable
fun SettingsDownloadQualityDialog(settingsStore: SettingsStore, onDismiss: () -> Unit) {
    // Tapping outside the dialog or pressing back also calls onDismiss, leaving the setting
    // unchanged.
    Dialog(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.background(magentaCard, RoundedCornerShape(24.dp)).padding(24.dp)) {
            Text("Download quality", color = magentaInk, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(8.dp))
            // Rows follow the order of AUDIO_QUALITIES.
            SettingsStore.AUDIO_QUALITIES.forEach { quality ->
                val interactionSource = remember { MutableInteractionSource() }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // The choice is handed over before onDismiss, so the caller may drop
                            // the dialog right after.
                            chooseDownloadQuality(settingsStore, quality); onDismiss()
                        }
                        .padding(vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Compared by equality, so if the stored quality matches no entry, no button
                    // shows as selected.
                    RadioButton(selected = settingsStore.downloadQuality == quality, onClick = {
                        chooseDownloadQuality(settingsStore, quality); onDismiss()
                    })
                    Text(quality, color = magentaInk, fontSize = 16.sp)
                }
            }
        }
    }
}
