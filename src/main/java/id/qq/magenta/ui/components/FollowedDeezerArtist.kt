/*
 * A followed Deezer artist as FollowedArtistsStore keeps it: the id, the name and the pictures.
 */
package id.qq.magenta.ui.components

/** A lightweight persisted followed Deezer artist row. */
data class FollowedDeezerArtist(
    val id: Long,
    val name: String,
    val pictureUrl: String,
    val coverBigUrl: String = "",
)
