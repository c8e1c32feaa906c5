/*
 * Turns the open listen session into a ListenEvent. It takes the session song, resets the session
 * fields, drops zero-length listens that are not qualified, picks album and cover by the id
 * prefix, and then records the event.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.image.ytThumbnailUrl
import id.qq.magenta.ui.components.ListenEvent
import id.qq.magenta.ui.components.record

/**
 * Closes out the currently-open listen span (if any), records it in
 * the listening history store, and clears the session so the next
 * call sees nothing.
 *
 * @param qualified Stored as the event's `qualified` flag; a qualified
 *   listen is recorded even when no full second was accumulated.
 */
internal fun PlaybackEngine.finalizeListenSession(qualified: Boolean) {
    val song = listenSessionSong ?: return
    // Cleared before any early return, so a second call stops at the null check and never records
    // twice.
    listenSessionSong = null
    // Whole seconds, truncated: 1999 ms gives 1, and 999 ms gives 0, which is dropped unless
    // qualified.
    val durationSeconds = (listenSessionAccumulatedMs / 1000).toInt()
    val startedAtMs = listenSessionStartedAtMs
    listenSessionAccumulatedMs = 0L
    listenSessionLastPositionMs = 0
    if (durationSeconds <= 0 && !qualified) return   // skipped instantly
    // Album and cover come from the Deezer track cache or the YouTube id.
    val album: String
    val cover: String
    if (song.id.startsWith("dz:")) {
        val track = deezerTracksById[song.id]
        // Album is empty when the track is not in the Deezer cache.
        album = track?.album ?: ""
        cover = deezerCoverUrl(song.id) ?: ""
    } else if (song.id.startsWith("yt:")) {
        album = ""
        cover = ytThumbnailUrl(song.id.removePrefix("yt:"))
    } else {
        album = ""
        cover = ""
    }
    listeningHistoryStore.record(ListenEvent(
        songId           = song.id,
        title            = song.title,
        artist           = song.artist,
        album            = album,
        coverUrl         = cover,
        startedAtMs      = startedAtMs,
        listenedSeconds  = durationSeconds,
        finished         = qualified,
    ))
}
