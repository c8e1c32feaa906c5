/*
 * Resolves an artist to a thumbnail URL and loads it through the shared loader, returning null
 * when no URL is found.
 */
package id.qq.magenta.engine.image

import android.graphics.Bitmap

// Convenience: load the actual bitmap for an artist's thumbnail. Falls back to null
// when no thumbnail URL is found.
suspend fun bitmapForArtist(resolver: ThumbnailResolver, artist: String, maxPx: Int = 512): Bitmap? {
    val url = urlForArtist(resolver, artist) ?: return null
    return load(resolver.loader, url, maxPx)
}
