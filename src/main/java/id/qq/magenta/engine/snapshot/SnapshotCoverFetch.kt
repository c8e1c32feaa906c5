/*
 * Fetches one cover bitmap with at most two download attempts. Results are shared through a
 * URL-keyed cache, and a per-URL lock stops the same image being downloaded twice at once.
 */
package id.qq.magenta.engine.snapshot

import android.graphics.Bitmap

/**
 * Fetch a single cover Bitmap.
 *
 * Cache keyed by URL via [SnapshotCoverCache]:
 *   1. If [url] is present in the cache, return it instantly.
 *   2. Otherwise download via [downloadSnapshotCoverOnce]; on failure
 *      (always null for blank/non-200/decode error), sleep 500ms + retry
 *      once, capping the worst case at ~2x the 8s connect + 12s read
 *      budget. On success, write to cache. Return null if both attempts fail.
 *
 * Concurrent callers for the same [url] are serialized via
 * [SnapshotCoverCache.withUrlLock] — the second caller blocks,
 * then re-reads the cache and returns the bitmap the first produced.
 */
fun fetchSnapshotCoverBitmap(url: String): Bitmap? {
    // A blank URL returns before any lock is taken or the cache is read.
    if (url.isBlank()) return null
    return SnapshotCoverCache.INSTANCE.withUrlLock(url) {
        SnapshotCoverCache.INSTANCE.get(url) ?: run {
            var bmp = downloadSnapshotCoverOnce(url)
            if (bmp == null) {
                // An interrupt during the pause is swallowed, and the retry still runs.
                try { Thread.sleep(500) } catch (_: InterruptedException) {}
                bmp = downloadSnapshotCoverOnce(url)
            }
            // Only successes are cached, so a failed URL is tried again on the next call.
            if (bmp != null) SnapshotCoverCache.INSTANCE.put(url, bmp)
            bmp
        }
    }
}
