/*
 * Turns a scanned numeric track id into a paused single-song queue on the given engine, and its
 * Boolean result tells the caller whether the lookup found a track.
 */
package id.qq.magenta.ui.scan

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.deezer.DeezerClient
import id.qq.magenta.engine.deezer.trackById
import id.qq.magenta.engine.deezer.toSong
import id.qq.magenta.engine.loadPaused
import id.qq.magenta.engine.registerDeezerTracks

/**
 * Builds a paused single-track queue from [trackId]. The track is looked up through
 * [trackById], registered with [registerDeezerTracks] and loaded with [loadPaused].
 * Returns false when the track can't be found.
 */
suspend fun loadScannedTrack(engine: PlaybackEngine, trackId: Long): Boolean {
    val client = DeezerClient()
    val track = client.trackById(trackId)
    // A null lookup skips both engine calls, so the engine is left untouched and the caller gets
    // false.
    if (track != null) {
        engine.registerDeezerTracks(listOf(track))
        engine.loadPaused(track.toSong())
        return true
    }
    return false
}
