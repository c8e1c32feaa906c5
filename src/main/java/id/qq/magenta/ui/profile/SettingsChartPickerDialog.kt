/*
 * Shows a modal dialog that lists the given chart options (countries or language filters) as radio
 * rows, each under its label, and marks the one equal to selected. Tapping a row or its radio
 * button passes that option to choose and then calls onDismiss, so one pick always closes the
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
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaInk

@Composable
fun SettingsChartPickerDialog(
    title: String,
    options: List<String>,
    selected: String,
    label: (String) -> String,
    choose: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.background(magentaCard, RoundedCornerShape(24.dp)).padding(24.dp)) {
            Text(title, color = magentaInk, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(8.dp))
            options.forEach { option ->
                val click = { choose(option); onDismiss() }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = click)
                        .padding(vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = selected == option, onClick = click)
                    Text(label(option), color = magentaInk, fontSize = 16.sp)
                }
            }
        }
    }
}
