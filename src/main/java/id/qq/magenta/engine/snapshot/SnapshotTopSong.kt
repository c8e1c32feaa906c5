/*
 * Immutable record of a song's identity, its play count and total seconds played.
 */
package id.qq.magenta.engine.snapshot

data class SnapshotTopSong(
    val songId: String,
    val title: String,
    val artist: String,
    val plays: Int,
    val totalSeconds: Int,
    val coverUrl: String = "",
)
