/*
 * Renders one song search result as a numbered row with cover art. The row number is the one-based
 * index. The whole result list is passed as the queue, and the cover URL comes from the engine for
 * that song's id.
 */
package id.qq.magenta.ui.search

import androidx.compose.runtime.Composable
import id.qq.magenta.data.Song
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.deezerCoverUrl
import id.qq.magenta.engine.deezer.DeezerAlbum
import id.qq.magenta.engine.deezer.DeezerArtist
import id.qq.magenta.engine.deezer.DeezerPlaylist
import id.qq.magenta.ui.components.SongRow

@Composable
internal fun DeezerSearchResultItem(
    resultSongs: List<Song>,
    engine: PlaybackEngine,
    resultArtists: List<DeezerArtist>,
    resultAlbums: List<DeezerAlbum>,
    resultPlaylists: List<DeezerPlaylist>,
    index: Int,
) {
    // Example: with three songs and no artists, albums or playlists, indices 0 and 1 get a
    // divider and index 2 does not. If any artist, album or playlist results exist, every song
    // row gets one.
    SongRow(
        index = index + 1,
        song = resultSongs[index],
        engine = engine,
        showCover = true,
        // A divider follows unless this is the very last search result.
        showDivider = index < resultSongs.size - 1 ||
                resultArtists.isNotEmpty() ||
                resultAlbums.isNotEmpty() ||
                resultPlaylists.isNotEmpty(),
        queue = resultSongs,
        coverUrl = engine.deezerCoverUrl(resultSongs[index].id),
    )
}
