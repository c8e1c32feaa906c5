/*
 * Pairs an album with an integer genre id that is stored next to the album rather than inside it.
 */
package id.qq.magenta.engine.deezer

data class DeezerArtistAlbum(
    val album: DeezerAlbum,
    val genreId: Int,
)
