/*
 * Plain data record for one album result; the thumbnail may be absent.
 */
package id.qq.magenta.engine.yt

data class YtAlbum(
    val browseId: String,
    val title: String,
    val artist: String,
    val type: String,
    val thumbnailUrl: String? = null,
)
