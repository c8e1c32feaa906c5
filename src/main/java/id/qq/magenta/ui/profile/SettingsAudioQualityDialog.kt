/*
 * Shows a modal dialog that lists every entry of SettingsStore.AUDIO_QUALITIES as a radio row. The
 * row whose value equals settingsStore.audioQuality is marked as selected. Tapping a row or its
 * radio button passes that entry to chooseAudioQuality and then calls onDismiss. The caller must
 * remove the dialog from composition in onDismiss.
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
import id.qq.magenta.ui.components.chooseAudioQuality
import id.qq.magenta.ui.theme.MagentaCard
import id.qq.magenta.ui.theme.MagentaInk

@Composable
fun SettingsAudioQualityDialog(
    settingsStore: SettingsStore,
    onDismiss: () -> Unit,
) {
    // Pressing back or tapping outside calls onDismiss directly, so the dialog closes and the
    // stored quality stays the same.
    Dialog(onDismissRequest = onDismiss) {
        val shape = RoundedCornerShape(24.dp)
        Column(
            Modifier
                .background(MagentaCard, shape)
                .padding(24.dp),
        ) {
            Text(
                "Audio quality",
                color = MagentaInk,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(8.dp))
            // Rows keep the list's order. Because remember runs inside the loop, each row holds
            // its own interaction source, keyed by its call position.
            SettingsStore.AUDIO_QUALITIES.forEach { quality ->
                val interaction = remember { MutableInteractionSource() }
                // Selecting a quality from either the row or the radio button closes the dialog
                val click: () -> Unit = {
                    settingsStore.chooseAudioQuality(quality)
                    onDismiss()
                }
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable(interactionSource = interaction, indication = null) { click() }
                        .padding(vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(
                        selected = settingsStore.audioQuality == quality,
                        onClick = click,
                    )
                    Text(quality, color = MagentaInk, fontSize = 16.sp)
                }
            }
        }
    }
}
