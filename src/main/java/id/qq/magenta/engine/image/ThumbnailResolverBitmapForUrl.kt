package id.qq.magenta.engine.image

import android.graphics.Bitmap

// Convenience: load a bitmap directly without going through song metadata.
suspend fun bitmapForUrl(resolver: ThumbnailResolver, url: String, maxPx: Int = 512): Bitmap? =
    load(resolver.loader, url, maxPx)
