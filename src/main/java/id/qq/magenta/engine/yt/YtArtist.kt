/*
 * Plain data record pairing an artist's browse id with its name.
 */
package id.qq.magenta.engine.yt

data class YtArtist(
    val browseId: String,
    val name: String,
)
