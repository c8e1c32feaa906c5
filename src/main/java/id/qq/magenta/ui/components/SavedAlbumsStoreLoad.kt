/*
 * Rebuilds saved album IDs by splitting on the unit separator; blanks and duplicates are dropped.
 */
package id.qq.magenta.ui.components

/** Load saved album IDs from storage. */
internal fun SavedAlbumsStore.load(): Set<String> {
    val raw = prefs.getString("saved_albums", null) ?: return emptySet()
    return raw.split("\u001F").filter { it.isNotBlank() }.toSet()
}
