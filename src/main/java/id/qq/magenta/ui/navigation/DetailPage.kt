/*
 * Defines the closed set of destinations a detail page can show, each carrying only the ids or
 * display fields needed to open it. Because every case is a data object or data class, two
 * destinations with the same fields compare equal and hash alike, and a `when` over DetailPage
 * must cover every case.
 */
package id.qq.magenta.ui.navigation

/** A destination that can be opened as a detail page. */
sealed interface DetailPage {
    /**
     * Has no fields, so every use refers to the same single instance.
     */
    data object Artists : DetailPage
    /**
     * Equality rests only on albumId, so two Album values with the same id are the same
     * destination.
     */
    data class Album(val albumId: String) : DetailPage
    data class Artist(val artistId: String) : DetailPage
    data class Playlist(val playlistId: String) : DetailPage
    /**
     * Keyed by songId, unlike the other id-based cases, which are keyed by their own kind of id.
     */
    data class Release(val songId: String) : DetailPage
    /**
     * Holds nothing but mixId, so any title or artwork must come from elsewhere.
     */
    data class Mix(val mixId: String) : DetailPage

    /** A mood/genre browse feed, loaded by its browseId + params. */
    data class MoodBrowse(val browseId: String, val params: String, val title: String) : DetailPage

    /** The downloaded tracks page. */
    data object Downloads : DetailPage

    /** The user's "Liked songs". */
    data object LikedSongs : DetailPage

    /** A Deezer album page (id / title / artist baked into the destination). */
    data class DeezerAlbum(
        val id: Long,
        val title: String,
        val artist: String,
        val coverUrl: String,
        val coverBigUrl: String = "",
    ) : DetailPage

    /** A Deezer playlist page. [coverBigUrl] is the large cover image, empty when unknown. */
    data class DeezerPlaylist(
        val id: Long,
        val title: String,
        val owner: String,
        val coverUrl: String,
        val coverBigUrl: String = "",
    ) : DetailPage

    /** A Deezer artist page (name / picture baked into the destination). [coverBigUrl] is the large
     *  image, empty when unknown. */
    data class DeezerArtist(
        val id: Long,
        val name: String,
        val pictureUrl: String,
        val coverBigUrl: String = "",
    ) : DetailPage

    /** A Deezer radio page. [coverBigUrl] is the large cover image, empty when unknown. */
    data class DeezerRadio(
        val id: Long,
        val title: String,
        val coverUrl: String,
        val coverBigUrl: String = "",
    ) : DetailPage
}
