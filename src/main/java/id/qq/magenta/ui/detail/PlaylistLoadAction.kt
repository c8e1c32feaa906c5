/*
 * Click action that asks the engine to load a remote playlist page, then navigates to it as an
 * album detail page.
 */
package id.qq.magenta.ui.detail

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.loadRemotePage
import id.qq.magenta.engine.yt.ExplorePlaylist
import id.qq.magenta.ui.navigation.DetailPage

class PlaylistLoadAction(
    private val engine: PlaybackEngine,
    private val playlist: ExplorePlaylist,
    private val onDetail: (DetailPage) -> Unit
) : () -> Unit {
    override fun invoke() {
        engine.loadRemotePage(playlist.browseId, playlist.title, playlist.subtitle)
        // The album id is the browseId prefixed with "yt:", so browseId abc gives yt:abc.
        onDetail(DetailPage.Album("yt:${playlist.browseId}"))
    }
}
