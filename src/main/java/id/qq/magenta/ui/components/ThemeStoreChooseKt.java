/*
 * Applies a dark or light choice in three places: the store's field, the shared MagentaThemeState,
 * and the "theme_dark" preference, which apply writes asynchronously.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.ui.theme.MagentaThemeState;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeStoreChooseKt {
    public static final void choose(ThemeStore themeStore, boolean dark) {
        Intrinsics.checkNotNullParameter(themeStore, "<this>");
        themeStore.setDark$main(dark);
        MagentaThemeState.INSTANCE.setDark(dark);
        themeStore.getPrefs$main().edit().putBoolean("theme_dark", dark).apply();
    }
}
