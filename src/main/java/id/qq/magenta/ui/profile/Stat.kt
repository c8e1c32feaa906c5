/*
 * One count under the profile summary: the number in bold over its grey label, tappable as a whole.
 */
package id.qq.magenta.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

@Composable
fun Stat(value: String, label: String, onClick: () -> Unit) {
    Column(modifier = Modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, color = magentaInk, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text(label, color = magentaGrey, fontSize = 13.sp)
    }
}
