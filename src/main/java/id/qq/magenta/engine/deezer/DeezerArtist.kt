/*
 * Holds an artist and its picture URLs. The big picture defaults to empty and the position
 * defaults to zero.
 */
package id.qq.magenta.engine.deezer

data class DeezerArtist(
    val id: Long,
    val name: String,
    val pictureUrl: String,
    val pictureBigUrl: String = "",
    val position: Int = 0,
)
