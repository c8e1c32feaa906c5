/*
 * Carries the period, top lists and totals that the card renderers read.
 */
package id.qq.magenta.engine.snapshot

data class SnapshotData(
    val period: SnapshotPeriod,
    val topSongs: List<SnapshotTopSong>,
    val topArtists: List<SnapshotTopArtist>,
    val topAlbum: SnapshotTopAlbum?,
    val totalSeconds: Int,
    val totalPlays: Int,
    val hasAnyEvent: Boolean,
)
