/*
 * Rebuilds the playlist list from the stored text, one playlist per line with three separated
 * fields.
 */
package id.qq.magenta.ui.components

import id.qq.magenta.data.Playlist
import id.qq.magenta.ui.components.PlaylistStore.Companion.FIELD_SEP
import id.qq.magenta.ui.components.PlaylistStore.Companion.KEY_PLAYLISTS

fun PlaylistStore.load(): List<Playlist> {
    val raw = prefs.getString(KEY_PLAYLISTS, null) ?: return emptyList()
    return raw.lines().mapNotNull { line ->
        val p = line.split(FIELD_SEP)
        if (p.size == 3) {
            // A non-numeric third field drops the line; the third Playlist argument is always 0.
            p[2].toIntOrNull()?.let { Playlist(p[0], p[1], 0, it) }
        } else {
            null
        }
    }
}
