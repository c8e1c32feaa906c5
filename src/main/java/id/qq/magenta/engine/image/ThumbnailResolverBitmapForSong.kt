/*
 * Resolves a song's metadata to a thumbnail URL, then loads it through the shared loader,
 * returning null when no URL is found.
 */
package id.qq.magenta.engine.image

import android.graphics.Bitmap
import id.qq.magenta.data.Song

// Convenience: load the actual bitmap for a song's thumbnail. Falls back to null
// when no thumbnail URL is found.
suspend fun bitmapForSong(resolver: ThumbnailResolver, song: Song, maxPx: Int = 512): Bitmap? {
    val url = urlForSong(resolver, song) ?: return null
    return load(resolver.loader, url, maxPx)
}
