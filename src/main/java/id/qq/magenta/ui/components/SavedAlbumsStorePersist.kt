/*
 * Stores album IDs as one unit-separator-joined string, which load splits again.
 */
package id.qq.magenta.ui.components

/** Persist saved album IDs to storage. */
internal fun SavedAlbumsStore.persist() {
    prefs.edit()
        .putString("saved_albums", savedIds.joinToString("\u001F"))
        .apply()
}
