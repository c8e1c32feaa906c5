/*
 * The app's own icon names for the glyphs its screens draw, each pointing at a Material icon.
 */
package id.qq.magenta.ui.player

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.ui.graphics.vector.ImageVector

object MagentaIcons {
    /** The full player's song options button. */
    val info: ImageVector get() = Icons.Outlined.Info
}
