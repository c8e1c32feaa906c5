/*
 * Keeps three saved-album collections as Compose state, each read from its own key in the shared
 * magenta_prefs file when the store is constructed. The setters are internal, so only this module
 * can replace the lists.
 */
package id.qq.magenta.ui.components

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

// Persists which albums the user has saved. Keyed on a collision-free unit-separator join.
class SavedAlbumsStore(context: Context) {
    /**
     * This is the same preferences file RecentSearchStore uses, so keys must not clash. It has to
     * be declared before the loaders below, which read it during initialisation.
     */
    internal val prefs = context.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)
    var savedIds by mutableStateOf(load()); internal set

    // Saved EPs are kept separately from full albums.
    var savedEpIds by mutableStateOf(loadEps()); internal set

    // Saved Deezer albums as full records, persisted independently of savedIds.
    var savedDeezerAlbums by mutableStateOf(loadDeezerAlbums()); internal set

    companion object {
        const val KEY_SAVED_ALBUMS = "saved_albums"
        const val KEY_SAVED_EPS = "saved_eps"
        // Dedicated prefs key for the Deezer album records.
        const val KEY_SAVED_DEEZER_ALBUMS = "saved_deezer_albums"
        /**
         * Splits the fields inside a Deezer record, while RECORD_SEPARATOR splits the records.
         */
        const val SEPARATOR = "\u001F" // Unit Separator, collision-free join/split
        // Record separator, between SavedDeezerAlbum entries
        const val RECORD_SEPARATOR = "\u001E"
    }
}
