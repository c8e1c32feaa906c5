package id.qq.magenta.ui.components

/** A lightweight persisted Deezer playlist row. */
data class SavedDeezerPlaylist(
    val id: Long,
    val title: String,
    val owner: String,
    val coverUrl: String,
    val coverBigUrl: String = "",
    val trackCount: Int = 0,
)
