/*
 * Holds the single app-wide dark-mode flag that MagentaTheme reads.
 */
package id.qq.magenta.ui.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Runtime light/dark selection. `isDark` is observable Compose state, so flipping it recomposes the whole tree
 * ([MagentaTheme] swaps the M3 color scheme).
 */
object MagentaThemeState {
    /**
     * Starts false, so the light scheme shows until something sets it true.
     */
    var isDark by mutableStateOf(false)
}
