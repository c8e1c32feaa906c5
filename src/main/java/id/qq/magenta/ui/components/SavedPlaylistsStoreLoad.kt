/*
 * Splits the stored string into records, then into fields, skipping rows without a numeric id or a
 * non-blank title; missing trailing fields default.
 */
package id.qq.magenta.ui.components

/** Load saved Deezer playlists from storage. */
internal fun SavedPlaylistsStore.load(): List<SavedDeezerPlaylist> {
    val raw = prefs.getString(SavedPlaylistsStore.KEY_SAVED_PLAYLISTS, null) ?: return emptyList()
    return raw.split(SavedPlaylistsStore.RECORD_SEPARATOR).mapNotNull { row ->
        val p = row.split(SavedPlaylistsStore.SEPARATOR)
        val id = p.getOrNull(0)?.toLongOrNull() ?: return@mapNotNull null
        val title = p.getOrNull(1)?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
        // For example, a row holding only 42 and Mix gives an empty owner and covers and
        // trackCount 0.
        SavedDeezerPlaylist(
            id = id,
            title = title,
            owner = p.getOrNull(2) ?: "",
            coverUrl = p.getOrNull(3) ?: "",
            coverBigUrl = p.getOrNull(4) ?: "",
            trackCount = p.getOrNull(5)?.toIntOrNull() ?: 0,
        )
    }
}
