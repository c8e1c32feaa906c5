/*
 * Keeps user playlists and each playlist's member song list as Compose state, both read once from
 * the shared "magenta_prefs" file when the store is constructed. Entries are stored as lines whose
 * fields are split by FIELD_SEP.
 */
package id.qq.magenta.ui.components

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import id.qq.magenta.data.Playlist

/**
 * User-created playlists, persisted to `SharedPreferences`.
 */
class PlaylistStore(context: Context) {
    /**
     * Must stay declared above the state fields, whose initialisers read it.
     */
    internal val prefs: SharedPreferences = context.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)

    /**
     * Set from load() at construction; only this module can replace it.
     */
    var userPlaylists: List<Playlist> by mutableStateOf(load())
        internal set

    /** Member songs per playlist. */
    var playlistSongs: Map<String, List<String>> by mutableStateOf(loadSongs())
        internal set

    companion object {
        /**
         * The ASCII unit separator, a control character that ordinary names and ids do not
         * contain.
         */
        const val FIELD_SEP = "\u001f"
        const val KEY_COUNTER = "user_playlist_counter"
        const val KEY_PLAYLISTS = "user_playlists"
        const val KEY_PLAYLIST_SONGS = "user_playlist_songs"
    }
}
