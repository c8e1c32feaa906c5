/*
 * Serializes savedPlaylists with six fields per record, in the order load reads them back by
 * index.
 */
package id.qq.magenta.ui.components

/** Persist saved Deezer playlists to storage. */
internal fun SavedPlaylistsStore.persist() {
    val raw = savedPlaylists.joinToString(SavedPlaylistsStore.RECORD_SEPARATOR) { playlist ->
        listOf(
            playlist.id.toString(),
            playlist.title,
            playlist.owner,
            playlist.coverUrl,
            playlist.coverBigUrl,
            playlist.trackCount.toString(),
        ).joinToString(SavedPlaylistsStore.SEPARATOR)
    }
    // apply() updates the in-memory preferences at once and writes to disk in the background.
    prefs.edit()
        .putString(SavedPlaylistsStore.KEY_SAVED_PLAYLISTS, raw)
        .apply()
}
