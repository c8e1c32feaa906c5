/*
 * Loads a thumbnail bitmap through two cache layers: the in-memory cache first, then a file on
 * disk, then a network download. A network result fills both caches, and any exception returns
 * null.
 */
package id.qq.magenta.engine.image

import android.graphics.Bitmap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Load the bitmap for a thumbnail URL. Order: memory cache → disk →
// network (and the bytes land on disk for next time).
suspend fun load(loader: ThumbnailLoader, url: String, maxPx: Int = 512): Bitmap? {
    if (url.isEmpty()) return null
    // The key includes maxPx, so the same URL requested at 256 and at 512 is cached as two
    // bitmaps, "u@256" and "u@512".
    val key = "$url@$maxPx"
    loader.memory.get(key)?.let { return it }
    return withContext(Dispatchers.IO) {
        try {
            // This check repeats on the IO thread because another caller may have filled the entry
            // during the dispatcher switch.
            loader.memory.get(key)?.let { return@withContext it }
            val file = loader.cacheFile(url)
            if (file.exists()) {
                loader.decodeFile(file, maxPx)?.let { bmp ->
                    loader.memory.put(key, bmp)
                    return@withContext bmp
                }
                file.delete() // corrupt cache entry — re-fetch below
            }
            val bytes = loader.download(url) ?: return@withContext null
            val bmp = loader.decodeBytes(bytes, maxPx) ?: return@withContext null
            // Disk write or eviction failures are ignored, so the decoded bitmap is still returned
            // and memory-cached. The covers directory is made again if Clear cache removed it.
            try { file.parentFile?.mkdirs(); file.writeBytes(bytes); evictDiskIfNeeded(loader) } catch (_: Exception) {}
            loader.memory.put(key, bmp)
            bmp
        } catch (_: Exception) {
            null
        }
    }
}
