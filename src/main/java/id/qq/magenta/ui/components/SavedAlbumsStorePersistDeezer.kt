/*
 * Writes saved Deezer albums as one preference string, with fields joined by the unit separator
 * and records by the record separator, in id, title, artist, cover and big-cover order.
 */
package id.qq.magenta.ui.components

/** Persist saved Deezer albums to storage. */
internal fun SavedAlbumsStore.persistDeezerAlbums() {
    // ASCII Unit Separator for inter-field, RS for record
    val raw = savedDeezerAlbums.joinToString("\u001E") { album ->
        listOf(album.id.toString(), album.title, album.artist, album.coverUrl, album.coverBigUrl).joinToString("\u001F")
    }
    prefs.edit().putString("saved_deezer_albums", raw).apply()
}
