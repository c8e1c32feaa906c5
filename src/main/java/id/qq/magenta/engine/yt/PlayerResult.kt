/*
 * Carries one video's title, artist, duration, loudness and stream formats; client defaults to an
 * empty string.
 */
package id.qq.magenta.engine.yt

data class PlayerResult(
    val videoId: String,
    val title: String,
    val artist: String,
    val durationSeconds: Int,
    val loudnessDb: Double,
    val formats: List<StreamFormat>,
    val client: String = "",
)
