/*
 * Starts playback of one track on the player service. It first resets volume, fade, readiness and
 * position state for a fresh request. It then either jumps to the item prebuffered by prepareNext
 * or replaces the media source and prepares it. Finally it arms a timeout so a track that never
 * becomes ready is still handled. If there is no player or no media source, the call stops early
 * and no timeout is set.
 */
package id.qq.magenta.engine.audio

import androidx.media3.common.Player

internal fun PlayerService.play(url: String, loudnessDb: Double, normalize: Boolean, startPositionMs: Int = 0) {
  // With no player there is nothing to play, so the call returns without reporting an error.
  val player = exoPlayer ?: return
  baseVolume = if (normalize) gainFor(toneControl, loudnessDb) else 1f  // loudness-normalized base gain; 1 when normalization is off
  // Each call gets a new generation number, recorded as the one awaiting prepare, so state left
  // from an older request can be told apart from this one.
  playGeneration++
  pendingPrepareGeneration = playGeneration
  preparing = true; completedReported = false
  pendingStartMs = if (startPositionMs < 0) 0 else startPositionMs  // start position to apply once ready; 0 = from the start
  durationMs = 0
  stopTicker(); cancelFade(); fadeOutGeneration = -1  // reset any fade left over from the previous track
  if (crossfadeSeconds > 0) { fadeVolume = 0f; fadeInPending = true } else { fadeVolume = 1f; fadeInPending = false }  // start silent when a crossfade fade-in will follow, otherwise at full volume
  applyVolume()
  requestAudioFocus()
  currentStreamUrl = url
  // Fast path: if the requested URL is the one already prebuffered by prepareNext(), jump to it instead of
  // preparing a new source.
  val seekedToPrebuffered = trySeekToPrebufferedNext(player, url)  // reads prepared, still the previous track's here
  prepared = false
  if (seekedToPrebuffered) {
    // Marks that the fast path still owes a readiness step; it is cleared just below when the
    // player is already ready, or by whichever of STATE_READY and the item transition comes first,
    // so onTrackReady runs once.
    fastPathReadyPending = true
    player.playWhenReady = true
    // Already ready: no STATE_READY event will follow, so handle readiness right away.
    if (player.playbackState == Player.STATE_READY) {
      fastPathReadyPending = false
      onTrackReady()
    }
  } else {
    clearPrebufferedNext(player)  // the prebuffered item doesn't match, drop it before the normal path
    // No media source for this URL: report the failure instead of waiting for a prepare that never happens.
    val source = mediaSourceFor(url) ?: run { preparing = false; listener?.onError(); return }
    try {
      player.setMediaSource(source)  // replaces the playlist and resets the position
      player.playWhenReady = true
      player.prepare()
    } catch (e: Exception) {
      preparing = false
      listener?.onError()
      return
    }
  }

  // Watchdog: recover if the track never becomes ready.
  handler.removeCallbacks(prepareTimeoutRunnable)
  // The earlier watchdog is removed first so only one is ever pending, and it fires 15 seconds
  // after this call. The error paths above return before reaching here, so they arm none.
  handler.postDelayed(prepareTimeoutRunnable, PlayerService.PREPARE_TIMEOUT_MS)
}
