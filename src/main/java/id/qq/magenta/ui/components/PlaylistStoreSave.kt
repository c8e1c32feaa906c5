/*
 * Flattens user playlists into one id, title, seed string stored under user_playlists.
 */
package id.qq.magenta.ui.components

fun PlaylistStore.save() {
    // One playlist per line, fields separated by the ASCII unit separator
    val s = userPlaylists.joinToString("\n") { "${it.id}\u001f${it.title}\u001f${it.seed}" }
    prefs.edit().putString("user_playlists", s).apply()
}
