package id.qq.magenta.engine.deezer

/** One Deezer track with its artist, album and media URLs. */
data class DeezerTrack(
    val id: Long,
    val title: String,
    val artist: String,
    val artistId: Long,
    val album: String,
    val albumId: Long,
    val durationSec: Int,
    val rank: Long,
    val coverUrl: String,
    val coverBigUrl: String = "",
    val previewUrl: String,
    val position: Int = 0,
)
