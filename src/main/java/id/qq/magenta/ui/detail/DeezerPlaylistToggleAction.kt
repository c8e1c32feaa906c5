/*
 * Click action that toggles saving the current Deezer playlist, building a SavedDeezerPlaylist
 * from the page's fields plus the current song count.
 */
package id.qq.magenta.ui.detail

import id.qq.magenta.data.Song
import id.qq.magenta.ui.components.SavedDeezerPlaylist
import id.qq.magenta.ui.components.SavedPlaylistsStore
import id.qq.magenta.ui.components.toggleSave
import id.qq.magenta.ui.navigation.DetailPage

class DeezerPlaylistToggleAction(
    private val savedPlaylistsStore: SavedPlaylistsStore,
    private val page: DetailPage,
    private val songs: List<Song>
) : () -> Unit {
    override fun invoke() {
        // Requires page to be a DetailPage.DeezerPlaylist; any other page makes this cast throw
        // ClassCastException.
        val playlist = page as DetailPage.DeezerPlaylist
        savedPlaylistsStore.toggleSave(
            SavedDeezerPlaylist(
                playlist.id, playlist.title, playlist.owner,
                playlist.coverUrl, playlist.coverBigUrl,
                songs.size
            )
        )
    }
}
