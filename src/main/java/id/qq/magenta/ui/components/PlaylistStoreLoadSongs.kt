/*
 * Rebuilds the playlist-to-songs map from stored lines of key and comma-joined song list.
 */
package id.qq.magenta.ui.components

import id.qq.magenta.ui.components.PlaylistStore.Companion.FIELD_SEP
import id.qq.magenta.ui.components.PlaylistStore.Companion.KEY_PLAYLIST_SONGS

fun PlaylistStore.loadSongs(): Map<String, List<String>> {
    val raw = prefs.getString(KEY_PLAYLIST_SONGS, null) ?: return emptyMap()
    return raw.lines().mapNotNull { line ->
        val p = line.split(FIELD_SEP)
        if (p.size != 2) return@mapNotNull null
        // "p1␟a,,b" gives "p1" to [a, b]; a repeated key keeps its last line.
        p[0] to p[1].split(",").filter { it.isNotBlank() }
    }.toMap()
}
