package id.qq.magenta.engine.deezer

/** One Deezer playlist. */
data class DeezerPlaylist(
    val id: Long,
    val title: String,
    val owner: String,
    val ownerId: Long,
    val trackCount: Int,
    /** Cover image URL. */
    val coverUrl: String,
    /** Larger cover image URL; empty by default. */
    val coverBigUrl: String = "",
)
