package id.qq.magenta.ui.components

/**
 * A single music listening event. Captures when the track started, how long
 * the user listened, and whether the track was finished.
 */
data class ListenEvent(
    val songId: String,
    val title: String,
    val artist: String,
    val album: String,
    val coverUrl: String,
    val startedAtMs: Long,
    val listenedSeconds: Int,
    val finished: Boolean,
)
