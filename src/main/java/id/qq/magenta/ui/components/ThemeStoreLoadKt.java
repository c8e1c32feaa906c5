/*
 * Reads the saved "theme_dark" flag, which defaults to light when unset, pushes it into
 * MagentaThemeState and returns it. The store's own field is not set here.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.ui.theme.MagentaThemeState;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeStoreLoadKt {
    public static final boolean load(ThemeStore themeStore) {
        Intrinsics.checkNotNullParameter(themeStore, "<this>");
        boolean dark = themeStore.getPrefs$main().getBoolean("theme_dark", false);
        MagentaThemeState.INSTANCE.setDark(dark);
        return dark;
    }
}
