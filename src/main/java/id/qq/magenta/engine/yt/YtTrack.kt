/*
 * Holds a track's id, title, artist and duration in seconds and as text.
 */
package id.qq.magenta.engine.yt

data class YtTrack(
    val videoId: String,
    val title: String,
    val artist: String,
    val durationSeconds: Int,
    val durationText: String
)
