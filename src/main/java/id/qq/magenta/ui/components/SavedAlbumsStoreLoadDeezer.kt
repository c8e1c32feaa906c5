/*
 * Decodes saved Deezer albums by splitting records on RECORD_SEPARATOR and fields on SEPARATOR.
 */
package id.qq.magenta.ui.components

fun SavedAlbumsStore.loadDeezerAlbums(): List<SavedDeezerAlbum> {
    val raw = prefs.getString(SavedAlbumsStore.KEY_SAVED_DEEZER_ALBUMS, null) ?: return emptyList()
    return raw.split(SavedAlbumsStore.RECORD_SEPARATOR).mapNotNull { entry ->
        if (entry.isBlank()) return@mapNotNull null
        val parts = entry.split(SavedAlbumsStore.SEPARATOR)
        // The entry is skipped when field 0 is not a Long or field 1 is missing or blank. Fields 2
        // to 4 default to empty.
        SavedDeezerAlbum(
            parts.getOrNull(0)?.toLongOrNull() ?: return@mapNotNull null,
            parts.getOrNull(1)?.takeIf { it.isNotBlank() } ?: return@mapNotNull null,
            parts.getOrNull(2) ?: "",
            parts.getOrNull(3) ?: "",
            parts.getOrNull(4) ?: ""
        )
    }
}
