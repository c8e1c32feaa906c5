/*
 * Keeps the dark-theme choice as observable state so composables that read it recompose when it
 * changes.
 */
package id.qq.magenta.ui.components

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Holds the dark-theme flag as Compose state, initialised from the
 * `magenta_prefs` [SharedPreferences] file.
 */
class ThemeStore(context: Context) {
    internal val prefs: SharedPreferences = context.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)

    /**
     * Read once through load() when the store is built; only code in this module can set it.
     */
    var isDark: Boolean by mutableStateOf(load())
        internal set

    companion object {
        /**
         * The preference key for the dark-theme flag.
         */
        const val KEY_DARK = "theme_dark"
    }
}
