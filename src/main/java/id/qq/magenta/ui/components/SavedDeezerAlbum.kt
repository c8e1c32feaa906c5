package id.qq.magenta.ui.components

/** A lightweight persisted Deezer album row. */
data class SavedDeezerAlbum(
    val id: Long,
    val title: String,
    val artist: String,
    val coverUrl: String,
    val coverBigUrl: String = "",
)
