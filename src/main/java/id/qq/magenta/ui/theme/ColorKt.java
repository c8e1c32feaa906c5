/*
 * Supplies the app's color palette as color longs (MagentaColors.kt reads them as Compose Colors).
 * Accent, fixed-dark and white colors are fixed, while the other getters switch between two
 * literals based on MagentaThemeState.INSTANCE.isDark(). The themed getters read that flag on
 * every call and cache nothing, so callers such as darkScheme get whichever variant is current
 * when they run.
 */
package id.qq.magenta.ui.theme;

public final class ColorKt {
   /**
    * These five are built once when the class loads and never follow the dark flag; the three
    * accents also feed magentaGradient.
    */
   private static final long MagentaAccent = androidx.compose.ui.graphics.ColorKt.Color(4292149370L);
    private static final long MagentaAccentPurple = androidx.compose.ui.graphics.ColorKt.Color(4286331629L);
    private static final long MagentaAccentRed = androidx.compose.ui.graphics.ColorKt.Color(4293870660L);
    private static final long MagentaFixedDark = androidx.compose.ui.graphics.ColorKt.Color(4279308561L);
    private static final long MagentaWhite = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);

    public static final long getMagentaAccent() {
        return MagentaAccent;
    }

    public static final long getMagentaAccentPurple() {
        return MagentaAccentPurple;
    }

    public static final long getMagentaAccentRed() {
        return MagentaAccentRed;
    }

    public static final long getMagentaBackground() {
        // When the dark flag is set the first literal is used, otherwise the second; every themed
        // getter below follows the same pattern.
        return androidx.compose.ui.graphics.ColorKt.Color(MagentaThemeState.INSTANCE.isDark() ? 4279769112L : 4293519852L);
    }

    public static final long getMagentaCard() {
        return androidx.compose.ui.graphics.ColorKt.Color(MagentaThemeState.INSTANCE.isDark() ? 4280953390L : 4294967295L);
    }

    public static final long getMagentaDivider() {
        return androidx.compose.ui.graphics.ColorKt.Color(MagentaThemeState.INSTANCE.isDark() ? 4282006078L : 4293454054L);
    }

    public static final long getMagentaFixedDark() {
        return MagentaFixedDark;
    }

    public static final long getMagentaFrost() {
        return androidx.compose.ui.graphics.ColorKt.Color(MagentaThemeState.INSTANCE.isDark() ? 3861522990L : 3875536895L);
    }

    public static final long getMagentaFrostStrong() {
        return androidx.compose.ui.graphics.ColorKt.Color(MagentaThemeState.INSTANCE.isDark() ? 4029295150L : 4043309055L);
    }

    public static final long getMagentaGrey() {
        return androidx.compose.ui.graphics.ColorKt.Color(MagentaThemeState.INSTANCE.isDark() ? 4288322208L : 4287269518L);
    }

    public static final long getMagentaInk() {
        return androidx.compose.ui.graphics.ColorKt.Color(MagentaThemeState.INSTANCE.isDark() ? 4294111986L : 4279308561L);
    }

    public static final long getMagentaOnInk() {
        return androidx.compose.ui.graphics.ColorKt.Color(MagentaThemeState.INSTANCE.isDark() ? 4279308561L : 4294967295L);
    }

    public static final long getMagentaTopScrim() {
        // Unlike the other themed getters, these literals are ints rather than longs.
        return androidx.compose.ui.graphics.ColorKt.Color(MagentaThemeState.INSTANCE.isDark() ? 1493172224 : 1509949439);
    }

    public static final long getMagentaWhite() {
        return MagentaWhite;
    }
}
