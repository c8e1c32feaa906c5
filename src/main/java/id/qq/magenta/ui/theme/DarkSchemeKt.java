/*
 * Builds a Material 3 ColorScheme that maps the Magenta palette onto the primary, surface tint,
 * background and surface roles and their "on" colors, and fills every other role from
 * ColorDarkTokens.
 */
package id.qq.magenta.ui.theme;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.tokens.ColorDarkTokens;

public final class DarkSchemeKt {
    public static final ColorScheme darkScheme() {
        // The Magenta arguments are read when this runs, so they follow isDark at call time
        // whatever the dark tokens are; surface and surfaceVariant both get the card color, and
        // onSurfaceVariant gets the grey.
        return new ColorScheme(ColorKt.getMagentaAccent(), ColorKt.getMagentaOnInk(), ColorDarkTokens.PrimaryContainer, ColorDarkTokens.OnPrimaryContainer, ColorDarkTokens.InversePrimary, ColorDarkTokens.Secondary, ColorDarkTokens.OnSecondary, ColorDarkTokens.SecondaryContainer, ColorDarkTokens.OnSecondaryContainer, ColorDarkTokens.Tertiary, ColorDarkTokens.OnTertiary, ColorDarkTokens.TertiaryContainer, ColorDarkTokens.OnTertiaryContainer, ColorKt.getMagentaBackground(), ColorKt.getMagentaInk(), ColorKt.getMagentaCard(), ColorKt.getMagentaInk(), ColorKt.getMagentaCard(), ColorKt.getMagentaGrey(), ColorKt.getMagentaAccent(), ColorDarkTokens.InverseSurface, ColorDarkTokens.InverseOnSurface, ColorDarkTokens.Error, ColorDarkTokens.OnError, ColorDarkTokens.ErrorContainer, ColorDarkTokens.OnErrorContainer, ColorDarkTokens.Outline, ColorDarkTokens.OutlineVariant, ColorDarkTokens.Scrim, ColorDarkTokens.SurfaceBright, ColorDarkTokens.SurfaceDim, ColorDarkTokens.SurfaceContainer, ColorDarkTokens.SurfaceContainerHigh, ColorDarkTokens.SurfaceContainerHighest, ColorDarkTokens.SurfaceContainerLow, ColorDarkTokens.SurfaceContainerLowest);
    }
}
