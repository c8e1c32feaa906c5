/*
 * Turns an Android bitmap into a grayscale integer buffer for barcode work. It shrinks the image
 * if it is too large, reads the ARGB pixels, blends out any transparency and reduces each pixel to
 * one brightness value.
 */
package id.qq.magenta.engine.barcode

import android.graphics.Bitmap
import android.graphics.Color

fun bitmapToBarcodeGray(bitmap: Bitmap, maxSide: Int = 1600): BarcodeGrayImage {
    // Downscale so the longer side fits within maxSide.
    val scale = if (maxOf(bitmap.width, bitmap.height) > maxSide) maxSide.toFloat() / maxOf(bitmap.width, bitmap.height).toFloat() else 1f
    val source = if (scale < 1f) {
        Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scale).toInt().coerceAtLeast(1),
            (bitmap.height * scale).toInt().coerceAtLeast(1),
            true,
        )
    } else bitmap
    val width = source.width
    val height = source.height
    val pixels = IntArray(width * height)
    source.getPixels(pixels, 0, width, 0, 0, width, height)
    // Composite each pixel over white, then convert to luma.
    val luminance = IntArray(pixels.size) { index ->
        val pixel = pixels[index]
        val alpha = Color.alpha(pixel)
        // Alpha 0 gives 255 (white) and alpha 255 keeps the channel as it is. The luma weights add
        // up to 1000, so the result stays within 0..255.
        val red = (Color.red(pixel) * alpha + 255 * (255 - alpha)) / 255
        val green = (Color.green(pixel) * alpha + 255 * (255 - alpha)) / 255
        val blue = (Color.blue(pixel) * alpha + 255 * (255 - alpha)) / 255
        (red * 299 + green * 587 + blue * 114) / 1000
    }
    // Only the scaled copy made here is recycled; the caller's bitmap is left usable.
    if (source !== bitmap) source.recycle()
    return BarcodeGrayImage(luminance, width, height)
}
