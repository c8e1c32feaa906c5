/*
 * Turns an artist name into a YT Music browseId from the first artist search result, mapping any
 * thrown exception to null.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.yt.search

/** Searches the artist name on YT Music and returns the first artist
 *  hit's browseId, or null when there is no hit or the search fails. */
internal suspend fun PlaybackEngine.resolveArtistBrowseId(name: String): String? {
    return try {
        ytClient.search(name).artists.firstOrNull()?.browseId
    } catch (_: Exception) {
        null
    }
}
