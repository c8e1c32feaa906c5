/*
 * Reads a track id from a barcode in an image, or null.
 */
package id.qq.magenta.ui.scan

import android.content.Context
import android.net.Uri

internal fun decodeGalleryTrackId(context: Context, uri: Uri): Long? {
    return decodeBarcodeFromUri(context, uri)
}
