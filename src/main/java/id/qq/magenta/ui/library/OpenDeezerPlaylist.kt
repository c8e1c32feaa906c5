/*
 * Click handler for a saved Deezer playlist. It first gives the engine a DeezerPlaylist rebuilt
 * from the saved fields, then opens a detail page built from those same fields. Calls to engine
 * and onDetail always come in that order, so navigation starts only after loadDeezerPlaylist has
 * returned.
 */
package id.qq.magenta.ui.library

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.deezer.DeezerPlaylist
import id.qq.magenta.engine.loadDeezerPlaylist
import id.qq.magenta.ui.components.SavedDeezerPlaylist

/** Loads a saved Deezer playlist into the queue and opens its detail page. */
class OpenDeezerPlaylist(
    private val engine: PlaybackEngine,
    private val playlist: SavedDeezerPlaylist,
    private val onDetail: (id.qq.magenta.ui.navigation.DetailPage) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The fourth constructor argument is passed by position as the constant 0L, not taken from
        // playlist.
        engine.loadDeezerPlaylist(
            DeezerPlaylist(
                id = playlist.id,
                title = playlist.title,
                owner = playlist.owner,
                0L,
                trackCount = playlist.trackCount,
                coverUrl = playlist.coverUrl,
                coverBigUrl = playlist.coverBigUrl,
            ),
        )
        // The detail page gets id, title, owner and both cover URLs; trackCount is not passed on.
        onDetail(
            id.qq.magenta.ui.navigation.DetailPage.DeezerPlaylist(
                id = playlist.id,
                title = playlist.title,
                owner = playlist.owner,
                coverUrl = playlist.coverUrl,
                coverBigUrl = playlist.coverBigUrl,
            )
        )
    }
}
