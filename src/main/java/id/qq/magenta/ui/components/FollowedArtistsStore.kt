/*
 * Holds the followed artists as Compose state, read once from the shared "magenta_prefs" file when
 * the store is built. followedIds keeps mock artist ids as they are and Deezer artists as "dz:" plus
 * their id; followedDeezerArtists keeps the name and pictures of the followed Deezer artists.
 */
package id.qq.magenta.ui.components

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class FollowedArtistsStore(context: Context) {
    internal val prefs = context.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)

    var followedIds: Set<String> by mutableStateOf(load())
        internal set

    var followedDeezerArtists: List<FollowedDeezerArtist> by mutableStateOf(loadDeezerArtists())
        internal set
}
