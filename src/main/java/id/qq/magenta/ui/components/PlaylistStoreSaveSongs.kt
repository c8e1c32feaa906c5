/*
 * Writes each playlist's song ids as one line keyed by playlist id, stored under
 * user_playlist_songs.
 */
package id.qq.magenta.ui.components

fun PlaylistStore.saveSongs() {
    // One playlist per line: playlist id, unit separator, comma-separated song ids
    val s = playlistSongs.entries.joinToString("\n") { (pid, ids) ->
        "$pid\u001f${ids.joinToString(",")}"
    }
    prefs.edit().putString("user_playlist_songs", s).apply()
}
