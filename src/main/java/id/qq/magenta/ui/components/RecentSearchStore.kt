/*
 * Holds recent search strings as Compose state, read from shared preferences by load() when the
 * store is built, while persist() writes the current list back.
 */
package id.qq.magenta.ui.components

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

// A small persisted list of recent searches.
class RecentSearchStore(context: android.content.Context) {
    internal val prefs = context.getSharedPreferences("magenta_prefs", android.content.Context.MODE_PRIVATE)

    /**
     * prefs is declared above this line so that it already exists when load() reads it during
     * construction.
     */
    var searches by mutableStateOf<List<String>>(load()); internal set

    companion object {
        const val KEY_RECENT_SEARCHES = "recent_searches"
        const val SEPARATOR = "\u001F" // Unit Separator -> collision-free join/split
    }
}
