package id.qq.magenta.engine.yt

/** A song row parsed from a Kworb table. */
data class KworbSong(
    val title: String,
    val artist: String,
    val videoId: String?,   // null when the row carries no video link
    val rank: Int,
    val movement: Int,      // as returned by parseMovement
)
