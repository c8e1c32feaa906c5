/*
 * Function object mapping an ExplorePlaylist to its browseId string.
 */
package id.qq.magenta.ui.detail

import id.qq.magenta.engine.yt.ExplorePlaylist

object PlaylistBrowseIdSelector : (ExplorePlaylist) -> String {
    override fun invoke(playlist: ExplorePlaylist): String = playlist.browseId
}
