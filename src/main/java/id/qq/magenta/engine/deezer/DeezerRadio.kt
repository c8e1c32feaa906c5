/*
 * One Deezer radio channel from the radio genres listing: its id, title, cover URLs and the title
 * of the genre that lists it.
 */
package id.qq.magenta.engine.deezer

data class DeezerRadio(
    val id: Long,
    val title: String,
    val coverUrl: String,
    val coverBigUrl: String,
    val genre: String,
)
