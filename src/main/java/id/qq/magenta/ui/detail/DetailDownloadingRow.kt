/*
 * Renders a song being downloaded as a song row, with a download action and the engine's progress
 * for it.
 */
package id.qq.magenta.ui.detail

import androidx.compose.runtime.Composable
import id.qq.magenta.data.Song
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.download.FetchState
import id.qq.magenta.engine.deezerCoverUrl
import id.qq.magenta.ui.components.SongRow

@Composable
fun DetailDownloadingRow(song: Song, engine: PlaybackEngine) {
    // This is null unless this song's state is Running, so other states pass no progress.
    val running = engine.downloadState[song.id] as? FetchState.Running
    SongRow(
        0,
        song,
        engine,
        showRank = false,
        showCover = true,
        coverUrl = engine.deezerCoverUrl(song.id),
        downloadProgress = running?.progress,
    )
}
