/*
 * File-path counterpart of decodeBytes with the same two-pass downsampling; a maxSize of zero or
 * less decodes at full size, and any exception returns null.
 */
package id.qq.magenta.engine.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

internal fun ThumbnailLoader.decodeFile(file: File, maxSize: Int = 0): Bitmap? = try {
    if (maxSize <= 0) {
        BitmapFactory.decodeFile(file.absolutePath)
    } else {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Reads only the header, so no pixels are allocated just for sizing.
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        val decode = BitmapFactory.Options().apply {
            inSampleSize = sampleSizeFor(bounds.outWidth, bounds.outHeight, maxSize)
        }
        BitmapFactory.decodeFile(file.absolutePath, decode)
    }
} catch (e: Exception) {
    null
}
