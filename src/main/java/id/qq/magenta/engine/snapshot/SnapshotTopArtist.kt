/*
 * Immutable record of an artist's name, play count and total seconds played.
 */
package id.qq.magenta.engine.snapshot

data class SnapshotTopArtist(
    val name: String,
    val plays: Int,
    val totalSeconds: Int,
)
