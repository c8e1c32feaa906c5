/*
 * Decodes in-memory image bytes, either at full size or downsampled after a bounds-only first
 * pass; any exception yields null.
 */
package id.qq.magenta.engine.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory

// Decodes cover bytes — optionally downsampled to roughly [maxSize] px on the long edge,
// without allocating a full-size bitmap first.
internal fun ThumbnailLoader.decodeBytes(bytes: ByteArray, maxSize: Int = 0): Bitmap? = try {
    if (maxSize <= 0) {
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } else {
        // This pass fills only outWidth and outHeight, which choose the inSampleSize for the real
        // decode.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        val decode = BitmapFactory.Options().apply {
            inSampleSize = sampleSizeFor(bounds.outWidth, bounds.outHeight, maxSize)
        }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, decode)
    }
} catch (e: Exception) {
    null
}
