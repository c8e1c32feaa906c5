/*
 * Holds a two-level cover cache, a covers directory on disk and an in-memory LRU, plus the network
 * constants the download helper reads.
 */
package id.qq.magenta.engine.image

import android.content.Context
import android.graphics.Bitmap
import android.util.LruCache
import java.io.File

class ThumbnailLoader(context: Context) {

    // Downloaded covers are kept on disk.
    internal val cacheDir = File(context.cacheDir, "covers").apply { mkdirs() }

    // Hot in-memory layer (KB).
    internal val memory = object : LruCache<String, Bitmap>(MEMORY_CACHE_KB) {
        // Size is counted in KB to match MEMORY_CACHE_KB, so the cache holds about 6144 KB of
        // bitmaps.
        override fun sizeOf(key: String, bitmap: Bitmap): Int = bitmap.byteCount / 1024
    }

    companion object {
        internal const val DISK_CACHE_MAX_BYTES = 48L * 1024 * 1024
        internal const val CONNECT_TIMEOUT_MS = 10_000
        internal const val READ_TIMEOUT_MS = 15_000
        internal const val MEMORY_CACHE_KB = 6 * 1024 // ~6 MB
        internal const val USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36"
    }
}
