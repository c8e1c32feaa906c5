/*
 * Exposes the liked songs as Compose state whose first list comes from load() at construction;
 * only code in this module can replace the list, and each assignment recomposes readers.
 */
package id.qq.magenta.ui.components

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import id.qq.magenta.data.Song

/**
 * In-memory + SharedPrefs-backed store for songs the user has liked,
 * persisted under [KEY_LIKED_SONGS].
 */
class LikedSongsStore(context: Context) {
    /**
     * Opens the same magenta_prefs file as the other stores, so keys stored here must not collide
     * with theirs.
     */
    internal val prefs = context.applicationContext
        .getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)

    /** Current list of liked songs, loaded from prefs at init. */
    var likedSongs: List<Song> by mutableStateOf(load())
        internal set

    companion object {
        const val KEY_LIKED_SONGS = "liked_songs_v1"
    }
}
