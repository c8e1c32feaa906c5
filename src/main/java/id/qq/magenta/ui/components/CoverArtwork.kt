/*
 * A sealed set of sources a cover tile can show, from a ready URL to a song, an artist or an
 * album.
 */
package id.qq.magenta.ui.components

// What a cover tile should show.
sealed interface CoverArtwork {
    /**
     * Carries no fields; this is the case for a tile with no artwork source.
     */
    object None : CoverArtwork

    // An artwork URL already in hand, used as-is.
    data class Direct(val url: String) : CoverArtwork

    // A song whose artwork still has to be looked up.
    data class Song(val song: id.qq.magenta.data.Song) : CoverArtwork

    // An artist tile, looked up by artist name.
    data class Artist(val name: String) : CoverArtwork

    // An album tile, looked up by album title and artist.
    data class Album(val title: String, val artist: String) : CoverArtwork
}
