/*
 * Wraps any content in a full-width column with rounded 16dp corners, a shadow and a card-coloured
 * background, and stacks the children vertically.
 */
package id.qq.magenta.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import id.qq.magenta.ui.theme.MagentaCard

@Composable
fun SettingsCard(content: @Composable () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .shadow(2.dp, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .background(MagentaCard, androidx.compose.ui.graphics.RectangleShape),
    ) {
        content()
    }
}
