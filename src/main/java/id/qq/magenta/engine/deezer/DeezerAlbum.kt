/*
 * Holds an album and its cover URLs. The big cover defaults to empty, and the track count and
 * position default to zero.
 */
package id.qq.magenta.engine.deezer

data class DeezerAlbum(
    val id: Long,
    val title: String,
    val artist: String,
    val coverUrl: String,
    val coverBigUrl: String = "",
    val trackCount: Int = 0,
    val position: Int = 0,
)
