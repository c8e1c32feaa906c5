/*
 * The snapshot that LastPlayedStore keeps of the last played song.
 */
package id.qq.magenta.ui.components

import id.qq.magenta.data.Song

/** The last played song, the position reached in it and when that was saved, in wall-clock ms. */
data class LastPlayed(
    val song: Song,
    val positionMs: Int,
    val savedAt: Long,
)
