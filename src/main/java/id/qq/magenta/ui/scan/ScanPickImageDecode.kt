/*
 * Reads the picked image twice through the content resolver: once for its dimensions only, then
 * for a downsampled decode whose grayscale pixels go to the barcode decoder.
 */
package id.qq.magenta.ui.scan

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import id.qq.magenta.engine.barcode.bitmapToBarcodeGray
import id.qq.magenta.engine.barcode.decodeBarcodeGray

/**
 * Decodes a barcode from a user-picked image. The bitmap is downsampled to bound peak memory,
 * converted to grayscale and handed to [decodeBarcodeGray]. Any failure yields null.
 */
fun decodeBarcodeFromUri(context: Context, uri: Uri): Long? {
    return try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }

        var sample = 1
        val biggest = maxOf(bounds.outWidth, bounds.outHeight)
        // Doubles the power-of-two sample while halving again still leaves 1600 px or more; a 4000
        // px side gives sample 2 (2000 px), then stops because 4000 / 4 = 1000.
        while (biggest / (sample * 2) >= 1600) sample *= 2

        val opts = BitmapFactory.Options().apply { inSampleSize = sample }
        val stream = context.contentResolver.openInputStream(uri) ?: return null
        val bitmap = stream.use { BitmapFactory.decodeStream(it, null, opts) }
            ?: return null
        val gray = bitmapToBarcodeGray(bitmap)
        // The bitmap is released right after conversion, since only the gray buffer is used from
        // here.
        bitmap.recycle()
        decodeBarcodeGray(gray.gray, gray.width, gray.height)
    } catch (e: Exception) {
        null
    }
}
