/*
 * Builds the light Material 3 color scheme from the Magenta color tokens for the theme to use when
 * dark mode is off.
 */
package id.qq.magenta.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme

/**
 * Roles not named here keep the lightColorScheme defaults.
 */
fun lightScheme(): ColorScheme = lightColorScheme(
    primary = magentaAccent,
    onPrimary = magentaOnInk,
    background = magentaBackground,
    onBackground = magentaInk,
    surface = magentaWhite,
    onSurface = magentaInk,
    surfaceVariant = magentaCard,
    onSurfaceVariant = magentaGrey,
)
