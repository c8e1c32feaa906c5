/*
 * Rebuilds the followed artist ids by splitting on the unit separator; blanks and duplicates are
 * dropped and the stored order is kept.
 */
package id.qq.magenta.ui.components

/** Load followed artist ids from storage. */
internal fun FollowedArtistsStore.load(): Set<String> {
    val raw = prefs.getString("followed_artists", null) ?: return emptySet()
    return raw.split("\u001F").filter { it.isNotBlank() }.toSet()
}
