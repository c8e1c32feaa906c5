/*
 * Keeps the last played entry as Compose state, filled once by load() at construction, so
 * composables reading lastPlayed recompose whenever module code assigns it.
 */
package id.qq.magenta.ui.components

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * SharedPrefs-backed store for the most-recently-played song.
 *
 * Persisted under [KEY_LAST_PLAYED]. Read at init.
 */
class LastPlayedStore(context: Context) {
    /**
     * Uses applicationContext so the store never keeps an Activity alive.
     */
    internal val prefs = context.applicationContext
        .getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)

    /** Current value, or null when nothing has been played yet. */
    var lastPlayed: LastPlayed? by mutableStateOf(load())
        internal set

    companion object {
        const val KEY_LAST_PLAYED = "last_played_v1"
    }
}
