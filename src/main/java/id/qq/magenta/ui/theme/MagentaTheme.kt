/*
 * Wraps content in MaterialTheme and picks the dark or light scheme from the shared theme flag.
 */
package id.qq.magenta.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** Material 3 theme mapped to the Magenta tokens. */
@Composable
fun MagentaTheme(content: @Composable () -> Unit) {
    // Reading isDark here recomposes this call when the flag flips.
    MaterialTheme(colorScheme = if (MagentaThemeState.isDark) darkScheme() else lightScheme(), content = content)
}
