/*
 * Maps a song key to a thumbnail URL, first from persisted video ids, otherwise through one shared
 * lookup per key whose found id is saved.
 */
package id.qq.magenta.engine.image

import id.qq.magenta.data.Song

import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock

suspend fun resolve(resolver: ThumbnailResolver, key: String, song: Song): String? {
    // 1. Hit on the persistent memory — synchronous, no network.
    videoIdFor(resolver.store, key)?.let { return ytThumbnailUrl(it) }

    // 2. Single-flight: second concurrent caller for the same song awaits the
    //    first call instead of resolving twice.
    val deferred = resolver.inFlightMutex.withLock {
        // The mutex makes the check-and-insert atomic, and running async in resolver.scope keeps a
        // cancelled waiter from cancelling the shared lookup.
        resolver.inFlight[key] ?: resolver.scope.async {
            try { resolver.trackFinder.resolve(song)?.videoId } catch (_: Exception) { null }
        }.also { resolver.inFlight[key] = it }
    }
    return try {
        val videoId = deferred.await()
        // Removing the entry lets a later call retry a key whose lookup found nothing.
        resolver.inFlightMutex.withLock { resolver.inFlight.remove(key) }
        if (videoId.isNullOrEmpty()) {
            null
        } else {
            saveVideoId(resolver.store, key, videoId)
            ytThumbnailUrl(videoId)
        }
    } catch (_: Exception) {
        resolver.inFlightMutex.withLock { resolver.inFlight.remove(key) }
        null
    }
}
