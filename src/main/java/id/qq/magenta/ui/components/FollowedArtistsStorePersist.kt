/*
 * Stores the followed artist ids as one unit-separator-joined string, which load splits again.
 */
package id.qq.magenta.ui.components

/** Persist followed artist ids to storage. */
internal fun FollowedArtistsStore.persist() {
    prefs.edit()
        .putString("followed_artists", followedIds.joinToString("\u001F"))
        .apply()
}
