/*
 * Finds the queue entry that follows the current one in play order, wrapping at the end, and
 * resolves it to a YouTube video ID. It then fetches that video's formats, picks a stream URL by
 * audio quality, and passes both URLs to serviceLink.prepareNext. The work runs in a coroutine
 * kept in preResolveJob, so each call replaces the previous one.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.deezer.DeezerTrack
import id.qq.magenta.engine.deezer.resolvedFor
import id.qq.magenta.engine.deezer.resolveDeezerTrack
import id.qq.magenta.engine.deezer.saveResolved
import id.qq.magenta.engine.yt.StreamPicker
import id.qq.magenta.engine.yt.parseDurationText
import id.qq.magenta.engine.yt.player

import kotlinx.coroutines.launch

/**
 * Resolves the next track in play order and hands its stream URL to the service link via prepareNext.
 */
internal fun PlaybackEngine.preResolveNext() {
    // Cancelling first stops an older job from preparing a track the queue has moved past.
    preResolveJob?.cancel()
    if (queue.size <= 1) return
    // Wraps around: with five entries and orderPos 4, nextPos is 0.
    val nextPos = (orderPos + 1) % playOrder.size
    val nextIdx = playOrder.getOrNull(nextPos) ?: return
    val next = queue.getOrNull(nextIdx) ?: return
    // Without a current URL there is nothing to pair the next stream with.
    val currentUrl = currentStreamUrl ?: return

    preResolveJob = scope.launch {
        val videoId: String? = when {
            // A "yt:" ID already holds the video ID, and an empty suffix counts as unresolved.
            next.id.startsWith("yt:") -> { val vid = next.id.removePrefix("yt:"); if (vid.isNotEmpty()) vid else null }
            !next.id.startsWith("dz:") -> {
                // Any failure in trackFinder gives null, so the job ends quietly.
                try { trackFinder.resolve(next)?.videoId } catch (_: Exception) { null }
            }

            else -> {
                // A cached resolution is used first. A fresh result is saved so later calls find
                // it in the cache.
                deezerResolveStore.resolvedFor(next.id)?.first
                    ?: run {
                        // Minimal track built from the queue entry when no Deezer metadata is cached
                        val dzTrack = deezerTracksById[next.id] ?: DeezerTrack(
                                next.id.removePrefix("dz:").toLongOrNull() ?: 0L,
                                next.title, next.artist,
                                0L, "", 0L,
                                parseDurationText(next.duration),
                                0L,
                                deezerCoverUrl(next.id) ?: "",
                                previewUrl = "",
                            )
                        val result = resolveDeezerTrack(dzTrack, ytClient)
                        result.track?.let { r -> deezerResolveStore.saveResolved(next.id, r.videoId, result.ytTitle); r.videoId }
                    }
            }
        }
        if (videoId.isNullOrEmpty()) return@launch

        val ytPlayer = try { ytClient.player(videoId) } catch (_: Exception) { null } ?: return@launch
        val fmt = StreamPicker.pick(ytPlayer.formats, settingsStore.audioQuality)
        // A blank URL counts as no stream.
        val nextUrl = fmt?.url?.takeIf { it.isNotBlank() } ?: return@launch

        serviceLink.prepareNext(currentUrl, nextUrl)
    }
}
