/*
 * Action for a playlist result: asks the playback engine to load the playlist, then hands onDetail
 * a DeezerPlaylist page built from its id, title, owner and both cover URLs.
 */
package id.qq.magenta.ui.search

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.loadDeezerPlaylist
import id.qq.magenta.engine.deezer.DeezerPlaylist
import id.qq.magenta.ui.navigation.DetailPage

internal class LoadPlaylistDetail(
    private val engine: PlaybackEngine,
    private val playlist: DeezerPlaylist,
    private val onDetail: (DetailPage) -> Unit,
) : () -> Unit {
    override fun invoke() {
        engine.loadDeezerPlaylist(playlist)
        onDetail(
            DetailPage.DeezerPlaylist(
                playlist.id, playlist.title, playlist.owner, playlist.coverUrl, playlist.coverBigUrl,
            ),
        )
    }
}
