/*
 * Writes the followed Deezer artists as one preference string, with fields joined by the unit
 * separator and records by the record separator, in id, name, picture and big-cover order.
 */
package id.qq.magenta.ui.components

/** Persist followed Deezer artists to storage. */
internal fun FollowedArtistsStore.persistDeezerArtists() {
    val raw = followedDeezerArtists.joinToString("\u001E") { artist ->
        listOf(artist.id.toString(), artist.name, artist.pictureUrl, artist.coverBigUrl).joinToString("\u001F")
    }
    prefs.edit().putString("followed_artists_deezer", raw).apply()
}
