/*
 * Immutable value for one announcement; showUntil is an optional string.
 */
package id.qq.magenta.engine.announcement

data class AnnouncementMessage(
    val id: String,
    val title: String,
    val body: String,
    val showUntil: String?
)
