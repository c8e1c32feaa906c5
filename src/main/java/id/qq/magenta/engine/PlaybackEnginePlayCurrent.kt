/*
 * Starts playback of the current song by resetting per-track state, then, on a coroutine,
 * resolving the song to a YouTube Music video, fetching its formats, picking one by the audio
 * quality setting and handing the URL to the service link. A generation counter is bumped on each
 * call and rechecked after suspending steps, so a newer call makes older work return before it
 * touches state. Deezer songs reuse a stored YouTube match, or resolve and store a new one.
 * Artwork, lyrics and pre-resolving the next track start only once playback has begun.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.deezer.DeezerTrack
import id.qq.magenta.engine.deezer.resolveDeezerTrack
import id.qq.magenta.engine.deezer.resolvedFor
import id.qq.magenta.engine.deezer.saveResolved
import id.qq.magenta.engine.image.bitmapForUrl
import id.qq.magenta.engine.image.ytThumbnailUrl
import id.qq.magenta.engine.yt.StreamPicker
import id.qq.magenta.engine.yt.YtTrack
import id.qq.magenta.engine.yt.formatSeconds
import id.qq.magenta.engine.yt.parseDurationText
import id.qq.magenta.engine.yt.player
import kotlinx.coroutines.launch

// Loads, resolves and starts playback of the current song.
internal fun PlaybackEngine.playCurrent() {
    val song = currentSong ?: return
    saveLastPlayed()
    // Close out the previous song's listen session before its title/position
    // state is overwritten.
    finalizeListenSession(qualified = false)
    // Each call takes a new generation. Coroutines compare their captured gen with playGeneration
    // and stop once the two differ.
    val gen = ++playGeneration
    currentVideoId = null
    currentStreamUrl = null
    currentPlayerClient = null
    clientRetryGeneration = -1
    clientRetryUsed = false
    currentPlayStartMs = 0
    currentTrackEverPlayed = false
    positionMs = 0
    durationMs = 0
    progressFraction = 0f
    positionSec = 0
    positionText = "0:00"
    durationText = song.duration
    lyrics = emptyList()
    lyricsLoaded = false
    activeLyricIndex = -1
    resolvedYtVersion = null
    deezerResolveError = false
    playError = null
    // Cancelling these first keeps an earlier resolve, artwork, client-retry or pre-resolve job
    // from running alongside the new song.
    resolveJob?.cancel()
    artworkJob?.cancel()
    clientRetryJob?.cancel()
    preResolveJob?.cancel()
    // resolvingSongId stays set while resolution is in flight. Every exit path below clears it.
    resolvingSongId = song.id
    resolveJob = scope.launch {
        val resolved = when {
            song.id.startsWith("yt:") -> {
                val videoId = song.id.removePrefix("yt:")
                // An id of exactly "yt:" gives an empty video id. That resolves to null and is
                // reported as song not found.
                if (videoId.isEmpty()) {
                    null
                } else YtTrack(videoId, song.title, song.artist,
                    parseDurationText(song.duration), song.duration)
            }
            song.id.startsWith("dz:") -> {
                // If the track isn't cached, a DeezerTrack is built from the song itself, using 0
                // for a non-numeric id and for unknown fields.
                val dzTrack = deezerTracksById[song.id]
                    ?: DeezerTrack(
                        song.id.removePrefix("dz:").toLongOrNull() ?: 0L,
                        song.title,
                        song.artist,
                        0L,
                        "",
                        0L,
                        parseDurationText(song.duration),
                        0L,
                        deezerCoverUrl(song.id) ?: "",
                        previewUrl = "",
                    )
                // Reuse the YouTube Music version already matched to this
                // Deezer track instead of searching again.
                val cached = resolvedFor(deezerResolveStore, song.id)
                if (cached != null) {
                    // The matched title is kept only when it differs from "title — artist". For
                    // example, a stored "Song — Artist (Live)" is shown, while an identical title
                    // becomes null.
                    resolvedYtVersion =
                        cached.second.takeIf { it != "${song.title} — ${song.artist}" }
                    YtTrack(
                        videoId = cached.first,
                        title = song.title,
                        artist = song.artist,
                        durationSeconds = dzTrack.durationSec.takeIf { it > 0 } ?: parseDurationText(song.duration),
                        durationText = song.duration,
                    )
                } else {
                    // No stored match yet: resolve a YouTube Music version
                    // for this Deezer track.
                    val res = resolveDeezerTrack(dzTrack, ytClient)
                    val yt = res.track
                    if (yt != null) {
                        saveResolved(deezerResolveStore, song.id, yt.videoId, res.ytTitle)
                        resolvedYtVersion =
                            res.ytTitle.takeIf { it != "${song.title} — ${song.artist}" }
                    }
                    if (yt == null) {
                        // The flag lets a missing Deezer match be told apart from the generic
                        // not-found error below.
                        deezerResolveError = true
                        reportPlayError("No matching version on YouTube Music.")
                        isPlaying = false
                        resolvingSongId = null
                        return@launch
                    }
                    yt
                }
            }
            else -> trackFinder.resolve(song)
        }
        // Resolution may have suspended. If another song started meanwhile, this result is
        // dropped.
        if (gen != playGeneration) return@launch
        if (resolved == null) {
            reportPlayError("Song not found on YouTube Music.")
            isPlaying = false
            resolvingSongId = null
            return@launch
        }
        val playerResult = ytClient.player(resolved.videoId)
        if (gen != playGeneration) return@launch
        if (playerResult == null) {
            reportPlayError("YouTube Music returned no audio for this song.")
            isPlaying = false
            resolvingSongId = null
            return@launch
        }
        val formats = playerResult.formats
        val picked = StreamPicker.pick(
            formats, settingsStore.audioQuality)
        // A picked format with a blank URL counts as no playable format.
        if (picked == null || picked.url.isBlank()) {
            reportPlayError("No playable audio format for this song.")
            isPlaying = false
            resolvingSongId = null
            return@launch
        }
        // This state is written only after a playable stream is found, so on failure it keeps the
        // null values set above.
        currentVideoId = resolved.videoId
        currentPlayerClient = playerResult.client
        // Ties the single client retry to this generation, with the retry still unused.
        clientRetryGeneration = gen
        clientRetryUsed = false
        currentTrackEverPlayed = false
        resolvingSongId = null
        // For example, 215 seconds gives durationMs 215000. The song's own duration text is
        // replaced by the formatted player duration.
        durationMs = playerResult.durationSeconds * 1000
        durationText = formatSeconds(playerResult.durationSeconds)
        serviceLink.setEqualizer(settingsStore.eqBands)
        // pendingStartMs is consumed here, so a resume position applies to this start only and
        // later plays begin at 0.
        val startAt = pendingStartMs
        pendingStartMs = 0
        currentPlayStartMs = startAt
        serviceLink.play(
            picked.url,
            playerResult.loudnessDb,
            settingsStore.volumeNormalization,
            startAt,
        )
        currentStreamUrl = picked.url
        // Show the track immediately without artwork; the artwork job fills
        // it in, preferring Deezer's cover for Deezer tracks.
        serviceLink.setTrackMetadata(song.title, song.artist, null)
        artworkJob?.cancel()
        artworkJob = scope.launch {
            // The big cover is tried first, then the normal one. Empty URLs are skipped.
            val dzUrl = if (song.id.startsWith("dz:")) {
                deezerBigCoverUrl(song.id)?.takeIf { it.isNotEmpty() }
                    ?: deezerCoverUrl(song.id)?.takeIf { it.isNotEmpty() }
            } else null
            val deezerArt = dzUrl?.let {
                try {
                    bitmapForUrl(thumbnailResolver, it)
                } catch (e: Exception) {
                    null
                }
            }
            // A failed or missing Deezer cover falls back to the YouTube thumbnail. If both fail,
            // the metadata stays without artwork.
            val art = deezerArt ?: try {
                bitmapForUrl(thumbnailResolver, ytThumbnailUrl(resolved.videoId))
            } catch (e: Exception) {
                null
            }
            // Checked after the downloads so artwork for an old song never overwrites the metadata
            // of a newer one.
            if (gen != playGeneration) return@launch
            if (art != null) {
                serviceLink.setTrackMetadata(song.title, song.artist, art)
            }
        }
        fetchLyrics(resolved, playerResult.durationSeconds)
        // Start resolving the next track in advance.
        preResolveNext()
    }
}
