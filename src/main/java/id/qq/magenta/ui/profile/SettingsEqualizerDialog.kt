/*
 * Shows a modal equalizer dialog that reads and writes its values through the given SettingsStore.
 * A horizontally scrolling row of chips lists each named preset plus a trailing "Custom" entry and
 * highlights the one equal to the store's eqPreset. Below it, one slider row per EQ_BANDS label
 * shows that band's gain from eqBands by index. Chip taps go to chooseEqPreset and slider drags go
 * to setEqBand, so the dialog holds no values of its own and shows whatever the store holds each
 * time it recomposes.
 */
package id.qq.magenta.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import id.qq.magenta.ui.components.SettingsStore
import id.qq.magenta.ui.components.chooseEqPreset
import id.qq.magenta.ui.components.setEqBand
import id.qq.magenta.ui.theme.MagentaCard
import id.qq.magenta.ui.theme.MagentaDivider
import id.qq.magenta.ui.theme.MagentaGrey
import id.qq.magenta.ui.theme.MagentaInk
import id.qq.magenta.ui.theme.MagentaOnInk

@Composable
fun SettingsEqualizerDialog(settingsStore: SettingsStore, onDismiss: () -> Unit) {
    // Dismissal is left entirely to the caller: tapping outside or pressing back only invokes
    // onDismiss.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .background(MagentaCard, RoundedCornerShape(24.dp))
                .padding(24.dp),
        ) {
            Text("Equalizer", color = MagentaInk, fontSize = 18.sp, fontWeight = FontWeight.Bold)

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 8.dp)
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                (SettingsStore.EQ_PRESETS.keys + "Custom").forEach { p ->
                    val selected = settingsStore.eqPreset == p
                    // Each chip gets its own remembered interaction source, which is passed with a
                    // null indication so a tap shows no ripple; the filled background is the only
                    // feedback.
                    val interactionSource = remember { MutableInteractionSource() }

                    // Unselected chips get a divider-coloured outline, while the selected chip is
                    // filled with ink and has no border.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(if (selected) MagentaInk else MagentaCard)
                            .then(
                                if (!selected)
                                    Modifier.border(1.dp, MagentaDivider, RoundedCornerShape(20.dp))
                                else Modifier
                            )
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // Choosing a chip only forwards the preset name; the highlight
                                // moves once the store's eqPreset reads back as this name.
                                settingsStore.chooseEqPreset(p)
                            }
                            .padding(horizontal = 14.dp, vertical = 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The chip label is the preset key itself, so the text shown and the value
                        // stored are the same string.
                        Text(
                            p,
                            color = if (selected) MagentaOnInk else MagentaInk,
                            fontSize = 14.sp
                        )
                    }
                }
            }
            // Separates the preset chips from the band sliders.
            Spacer(Modifier.height(8.dp))

            // Bands are matched to stored gains by position; if eqBands is shorter than EQ_BANDS,
            // the missing bands show and start at 0 dB.
            SettingsStore.EQ_BANDS.forEachIndexed { idx, label ->
                val gain = settingsStore.eqBands.getOrElse(idx) { 0f }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The fixed 64dp label width keeps every slider starting at the same x
                    // position, whatever the label length.
                    Text(label, color = MagentaInk, fontSize = 13.sp, modifier = Modifier.size(64.dp))
                    // Each drag step calls setEqBand with a value in -12 to +12; the slider moves
                    // only as far as the stored gain follows.
                    Slider(
                        value = gain,
                        onValueChange = { settingsStore.setEqBand(idx, it) },
                        modifier = Modifier.weight(1f),
                        valueRange = -12f..12f,
                    )
                    // toInt truncates toward zero: a gain of -3.7 shows "-3 dB", 0.4 shows "+0
                    // dB", and -0.5 shows "0 dB" because the sign test fails but the integer has
                    // no minus sign.
                    Text(
                        (if (gain >= 0) "+" else "") + gain.toInt() + " dB",
                        color = MagentaGrey,
                        fontSize = 12.sp,
                        modifier = Modifier.size(52.dp)
                    )
                }
            }
        }
    }
}
