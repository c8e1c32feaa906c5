/*
 * Decodes a picked gallery image on the IO dispatcher, then either passes the track id on or
 * clears the busy flag and shows a toast.
 */
package id.qq.magenta.ui.scan

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadGalleryTrack(
    context: Context,
    uri: Uri,
    loadTrack: (Long) -> Unit,
    cancelled: MutableState<Boolean>,
    busy: MutableState<Boolean>,
) {
    val trackId = withContext(Dispatchers.IO) { decodeGalleryTrackId(context, uri) }
    // If the user cancelled while decoding ran, skip every UI effect.
    if (cancelled.value) return
    if (trackId != null) loadTrack(trackId) else {
        busy.value = false
        Toast.makeText(context, "No Magenta barcode found in that image", Toast.LENGTH_SHORT).show()
    }
}
