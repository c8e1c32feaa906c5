/*
 * Decodes the followed Deezer artists by splitting records on the record separator and fields on
 * the unit separator, the id first.
 */
package id.qq.magenta.ui.components

internal fun FollowedArtistsStore.loadDeezerArtists(): List<FollowedDeezerArtist> {
    val raw = prefs.getString("followed_artists_deezer", null) ?: return emptyList()
    return raw.split("\u001E").mapNotNull { entry ->
        val parts = entry.split("\u001F")
        // The entry is skipped when field 0 is not a Long; the other fields default to empty.
        FollowedDeezerArtist(
            parts.getOrNull(0)?.toLongOrNull() ?: return@mapNotNull null,
            parts.getOrNull(1) ?: "",
            parts.getOrNull(2) ?: "",
            parts.getOrNull(3) ?: "",
        )
    }
}
