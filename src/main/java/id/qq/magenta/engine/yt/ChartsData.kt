/*
 * Holds one fetched chart snapshot: top songs, artists, releases, and fetch time.
 */
package id.qq.magenta.engine.yt

data class ChartsData(
    val songs: List<ChartSong>,
    val artists: List<YtArtist>,
    val releases: List<YtAlbum>,
    val fetchedAt: Long = 0L,
)
