/*
 * Holds the saved Deezer playlists as Compose state, seeded from shared preferences when the store
 * is built. The load and persist extensions use the key and separators defined here.
 */
package id.qq.magenta.ui.components

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Persistent store for user-saved Deezer playlists.
 */
class SavedPlaylistsStore(context: Context) {

    internal val prefs: SharedPreferences =
        context.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)

    /**
     * The initializer calls load, which reads prefs, so prefs must stay declared above this
     * property. Assigning it does not persist anything.
     */
    var savedPlaylists: List<SavedDeezerPlaylist> by mutableStateOf(load())
        internal set

    companion object {
        const val KEY_SAVED_PLAYLISTS = "saved_playlists"
        const val SEPARATOR = "\u001F"
        const val RECORD_SEPARATOR = "\u001E"
    }
}
