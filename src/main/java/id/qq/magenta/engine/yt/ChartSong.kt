package id.qq.magenta.engine.yt

/**
 * One row in a chart — a resolved track plus its rank and trend.
 */
data class ChartSong(
    val track: YtTrack,
    val rank: Int,
    val trend: Int,
    val artists: List<YtArtist> = emptyList(),
)
