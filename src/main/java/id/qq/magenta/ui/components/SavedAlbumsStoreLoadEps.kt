/*
 * Rebuilds the saved EP ID set from one joined string, dropping blank pieces such as the single
 * empty piece an empty stored set splits into.
 */
package id.qq.magenta.ui.components

/** Load EPs from storage. */
internal fun SavedAlbumsStore.loadEps(): Set<String> {
    val raw = prefs.getString("saved_eps", null) ?: return emptySet()
    return raw.split("\u001F").filter { it.isNotBlank() }.toSet()
}
