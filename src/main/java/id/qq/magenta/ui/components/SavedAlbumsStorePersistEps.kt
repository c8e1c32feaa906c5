/*
 * Stores EP IDs as one unit-separator-joined string, which loadEps splits again.
 */
package id.qq.magenta.ui.components

/** Persist saved EP IDs to storage. */
internal fun SavedAlbumsStore.persistEps() {
    prefs.edit()
        .putString("saved_eps", savedEpIds.joinToString("\u001F"))
        .apply()
}
