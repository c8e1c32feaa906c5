/*
 * Resolves an album and artist to a thumbnail URL, then loads it through the shared loader, or
 * returns null when no URL is found.
 */
package id.qq.magenta.engine.image

import android.graphics.Bitmap

// Convenience: load the actual bitmap for an album's thumbnail. Falls back to null
// when no thumbnail URL is found.
suspend fun bitmapForAlbum(resolver: ThumbnailResolver, album: String, artist: String, maxPx: Int = 512): Bitmap? {
    val url = urlForAlbum(resolver, album, artist) ?: return null
    return load(resolver.loader, url, maxPx)
}
