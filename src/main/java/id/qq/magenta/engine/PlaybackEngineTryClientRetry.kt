/*
 * Retries a failing track once through another player client. Once the guard checks pass, it marks
 * the retry as used and cancels any earlier retry job. A coroutine then re-resolves the video
 * after the stale client, picks a stream for the configured audio quality and restarts playback at
 * the play's start position. A failed resolve or an unusable stream goes to reportPlayError.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.yt.StreamPicker
import id.qq.magenta.engine.yt.formatSeconds
import id.qq.magenta.engine.yt.playerAfter
import kotlinx.coroutines.launch

/**
 * One-shot retry of the current item through a different player client after a
 * playback error. The item is re-resolved after the current client and handed to
 * the service link again. At most once per play via [clientRetryUsed]; if
 * re-resolving fails, the error is surfaced via [reportPlayError].
 */
internal fun PlaybackEngine.tryClientRetryOnPlaybackError() {
    if (!shouldClientRetry(
            clientRetryUsed = clientRetryUsed,
            clientRetryGeneration = clientRetryGeneration,
            playGeneration = playGeneration,
            currentTrackEverPlayed = currentTrackEverPlayed,
            positionMs = positionMs,
            currentVideoId = currentVideoId,
            currentPlayerClient = currentPlayerClient,
        )
    ) return
    val videoId = currentVideoId ?: return
    val staleClient = currentPlayerClient ?: return

    // Set before the coroutine starts, so the flag is already true for any later call that reaches
    // shouldClientRetry while the resolve is still running.
    clientRetryUsed = true
    clientRetryJob?.cancel()
    clientRetryJob = scope.launch {
        // The generation is captured before the suspending resolve, so a newer play started
        // meanwhile makes the later comparison drop this result.
        val gen = playGeneration
        val result = ytClient.playerAfter(videoId, staleClient)
        if (gen != playGeneration) return@launch // track changed while we resolved

        if (result == null) {
            reportPlayError("This song could not be played.")
            return@launch
        }
        val pick = StreamPicker.pick(result.formats, settingsStore.audioQuality)
        if (pick == null || pick.url.isBlank()) {
            reportPlayError("This song could not be played.")
            return@launch
        }

        currentPlayerClient = result.client
        // Duration is kept in milliseconds; for example, 215 seconds becomes 215000.
        durationMs = result.durationSeconds * 1000
        durationText = formatSeconds(result.durationSeconds)
        // Equalizer bands are pushed before play so the restarted stream uses the current
        // settings.
        serviceLink.setEqualizer(settingsStore.eqBands)
        // Carry the loudness reading forward so volume normalization keeps applying.
        serviceLink.play(pick.url, loudnessDb = result.loudnessDb, normalize = settingsStore.volumeNormalization, startPositionMs = currentPlayStartMs)
        currentStreamUrl = pick.url
        // The queued next track was paired with the failed URL; pair it with the new one.
        preResolveNext()
    }
}
