/*
 * Builds a Material 3 ColorScheme that maps the Magenta palette onto the primary, surface tint,
 * background and surface roles and their "on" colors, and fills every other role from
 * ColorDarkTokens.
 */
package id.qq.magenta.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme

// The roles not given here are darkColorScheme's defaults, which are the ColorDarkTokens.
fun darkScheme(): ColorScheme =
        // The Magenta arguments are read when this runs, so they follow isDark at call time
        // whatever the dark tokens are; surface and surfaceVariant both get the card color, and
        // onSurfaceVariant gets the grey.
        darkColorScheme(primary = magentaAccent, onPrimary = magentaOnInk, background = magentaBackground, onBackground = magentaInk, surface = magentaCard, onSurface = magentaInk, surfaceVariant = magentaCard, onSurfaceVariant = magentaGrey, surfaceTint = magentaAccent)
