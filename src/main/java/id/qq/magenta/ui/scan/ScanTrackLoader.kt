/*
 * Tries to load a scanned track into the playback engine. On success it calls onLoaded; otherwise
 * it shows a toast, clears busy and bumps resetSignal so the scanner can retry.
 */
package id.qq.magenta.ui.scan

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import id.qq.magenta.engine.PlaybackEngine

internal suspend fun loadScannedTrackOrRetry(
    context: Context,
    engine: PlaybackEngine,
    trackId: Long,
    onLoaded: () -> Unit,
    cancelled: MutableState<Boolean>,
    busy: MutableState<Boolean>,
    resetSignal: MutableIntState,
) {
    val loaded = loadScannedTrack(engine, trackId)
    // A cancel during the load suppresses both success and failure handling.
    if (cancelled.value) return
    if (loaded) onLoaded() else {
        Toast.makeText(
            context,
            "Song not found — check your connection and scan again",
            Toast.LENGTH_SHORT,
        ).show()
        busy.value = false
        resetSignal.intValue = resetSignal.intValue + 1
    }
}
