/*
 * The round minus or plus button beside the crossfade slider: it steps the value by one second and
 * is greyed out and ignores taps at the end of the range.
 */
package id.qq.magenta.ui.profile

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

@Composable
fun CrossfadeStepButton(icon: ImageVector, contentDescription: String, enabled: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick, enabled = enabled) {
        Icon(icon, contentDescription = contentDescription, tint = if (enabled) magentaInk else magentaGrey.copy(alpha = 0.4f))
    }
}
