/*
 * Holds one playlist entry: its browse id, title and subtitle.
 */
package id.qq.magenta.engine.yt

data class ExplorePlaylist(
    val browseId: String,
    val title: String,
    val subtitle: String,
)
