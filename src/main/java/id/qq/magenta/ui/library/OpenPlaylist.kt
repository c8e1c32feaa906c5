/*
 * Click handler that passes onDetail a Playlist detail page keyed only by the playlist's id.
 */
package id.qq.magenta.ui.library

import id.qq.magenta.data.Playlist

/** Opens a playlist detail page. */
class OpenPlaylist(
    private val onDetail: (id.qq.magenta.ui.navigation.DetailPage) -> Unit,
    private val playlist: Playlist,
) : () -> Unit {
    override fun invoke() {
        onDetail(id.qq.magenta.ui.navigation.DetailPage.Playlist(playlist.id))
    }
}
