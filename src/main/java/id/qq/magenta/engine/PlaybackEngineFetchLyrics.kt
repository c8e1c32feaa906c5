/*
 * Starts a lyrics lookup, cancelling the previous one held in lyricsJob, and keeps the result only
 * if playGeneration has not changed since the launch.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.lyrics.fetch
import id.qq.magenta.engine.yt.YtTrack
import kotlinx.coroutines.launch

/**
 * Fetches lyrics for [track], cancelling any earlier fetch. The result is
 * dropped if another track started playing in the meantime.
 */
internal fun PlaybackEngine.fetchLyrics(track: YtTrack, durationSeconds: Int) {
    lyricsJob?.cancel()
    val gen = playGeneration
    lyricsJob = scope.launch {
        val lines = lyricsFetcher.fetch(track.title, track.artist, durationSeconds)
        // A changed generation means another track started, and its lyrics state must not be
        // overwritten.
        if (gen != playGeneration) return@launch
        lyrics   = lines
        lyricsLoaded = true
        updateActiveLyric()
    }
}
