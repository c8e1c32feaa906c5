/*
 * Click action that toggles an EP's saved state, keyed by the release song's id rather than an
 * album id.
 */
package id.qq.magenta.ui.detail

import id.qq.magenta.data.Song
import id.qq.magenta.ui.components.SavedAlbumsStore
import id.qq.magenta.ui.components.toggleEpSave

class ReleaseEpToggleAction(
    private val savedAlbumsStore: SavedAlbumsStore,
    private val releaseSong: Song
) : () -> Unit {
    override fun invoke() {
        savedAlbumsStore.toggleEpSave(releaseSong.id)
    }
}
