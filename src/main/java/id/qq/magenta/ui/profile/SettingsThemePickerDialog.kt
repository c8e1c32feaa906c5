/*
 * Shows a modal dialog with one radio row per theme, where false stands for Light and true for
 * Dark. The row whose value equals themeStore.isDark() is shown as selected. Tapping either the
 * row or its radio button passes that boolean to choose and then calls onDismiss, so the dialog
 * closes only after choose has run.
 */
package id.qq.magenta.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import id.qq.magenta.ui.components.ThemeStore
import id.qq.magenta.ui.components.choose
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaInk

/** Picks the light or dark theme and closes the dialog once one is chosen. */
@Composable
fun SettingsThemePickerDialog(themeStore: ThemeStore, onDismiss: () -> Unit) {
    // A back press or a tap outside also calls onDismiss, closing the dialog without calling
    // choose.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.background(magentaCard, RoundedCornerShape(24.dp)).padding(24.dp)
        ) {
            Text(
                "Theme",
                color = magentaInk,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(8.dp))
            // Each pair gives the boolean compared with isDark() and passed to choose, plus its
            // label; for example, when isDark() returns true, only the Dark row's radio is
            // selected.
            listOf(false to "Light", true to "Dark").forEach { (value, label) ->
                val interaction = remember { androidx.compose.foundation.interaction.MutableInteractionSource() }
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .clickable(interactionSource = interaction, indication = null) {
                            choose(themeStore, value)
                            onDismiss()
                        }
                        .padding(vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The selected state is read from the store on each composition rather than
                    // kept locally. The radio repeats the row's click action, so tapping the
                    // button itself has the same effect.
                    RadioButton(
                        selected = themeStore.isDark == value,
                        onClick = {
                            choose(themeStore, value)
                            onDismiss()
                        }
                    )
                    Text(label, color = magentaInk, fontSize = 16.sp)
                }
            }
        }
    }
}
