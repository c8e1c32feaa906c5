/*
 * Holds one album's name, artist, play count and listened seconds.
 */
package id.qq.magenta.engine.snapshot

data class SnapshotTopAlbum(
    val name: String,
    val artist: String,
    val plays: Int,
    val totalSeconds: Int,
)
