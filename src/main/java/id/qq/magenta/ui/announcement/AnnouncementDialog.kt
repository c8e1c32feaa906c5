/*
 * Shows an announcement's title and body in a dialog; "OK", a back press or an outside tap all
 * call onDismiss.
 */
package id.qq.magenta.ui.announcement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import id.qq.magenta.engine.announcement.AnnouncementMessage
import id.qq.magenta.ui.theme.magentaAccent
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaInk

@Composable
fun AnnouncementDialog(message: AnnouncementMessage, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(magentaCard, RoundedCornerShape(24.dp))
                .padding(24.dp),
        ) {
            Text(text = message.title, color = magentaInk, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(12.dp))
            Text(text = message.body, color = magentaInk, fontSize = 14.sp)
            Spacer(Modifier.height(16.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) {
                    Text(text = "OK", color = magentaAccent, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}
