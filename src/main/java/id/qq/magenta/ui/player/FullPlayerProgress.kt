/*
 * Shows a seek slider with the current position and total duration beneath it. While the user
 * drags, the slider and position text follow the drag fraction instead of the engine's progress.
 * On release, the engine seeks, and the dragged fraction is held as a pending target. The hold
 * ends when seekHoldCleared accepts the engine's new progress, or after one second, whichever
 * comes first.
 */
package id.qq.magenta.ui.player

import android.os.SystemClock
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.seekTo
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk
import kotlinx.coroutines.delay

@Composable
fun FullPlayerProgress(
    engine: PlaybackEngine,
    fallbackDuration: String,
    modifier: Modifier = Modifier,
) {
    // Fraction under the user's finger. While this is null, the slider follows
    // engine.progressFraction.
    val dragging = remember { mutableStateOf<Float?>(null) }
    // Target fraction of a seek already sent to the engine. While it is set, dragging keeps the
    // thumb there, so it does not jump back to stale progress before playback reports the new
    // position.
    val seeking = remember { mutableStateOf<Float?>(null) }
    // Uptime in milliseconds when the seek was sent. It supplies the elapsed time passed to
    // seekHoldCleared.
    val seekStartedAt = remember { mutableStateOf(0L) }
    val value = dragging.value ?: engine.progressFraction

    // Release the held slider position once playback has caught up with the seek target.
    LaunchedEffect(engine.progressFraction) {
        val target = seeking.value ?: return@LaunchedEffect
        val elapsed = SystemClock.uptimeMillis() - seekStartedAt.value
        if (seekHoldCleared(target, engine.progressFraction, elapsed)) {
            dragging.value = null
            seeking.value = null
        }
    }

    // Fallback: never hold a pending seek position for longer than a second.
    LaunchedEffect(seeking.value) {
        if (seeking.value != null) {
            // The effect is keyed on seeking.value, so a new seek restarts this timer. Clearing
            // the hold cancels the pending wait.
            delay(1_000)
            dragging.value = null
            seeking.value = null
        }
    }

    val currentPosition = seekPositionText(dragging.value, engine.durationMs, engine.positionText)
    val totalDuration = engine.durationText.ifEmpty { fallbackDuration }

    Column(modifier = modifier) {
        // A fresh drag clears any pending seek hold, so the new drag position takes over.
        Slider(
            value = value,
            onValueChange = { f ->
                dragging.value = f
                seeking.value = null
            },
            onValueChangeFinished = {
                dragging.value?.let { f ->
                    if (engine.durationMs > 0) {
                        // The fraction times the duration gives a millisecond target. For example,
                        // 0.25 of 200000 ms seeks to 50000.
                        engine.seekTo((engine.durationMs * f).toInt())
                        seeking.value = f
                        seekStartedAt.value = SystemClock.uptimeMillis()
                    } else {
                        // With no known duration nothing can be seeked, so the thumb returns to
                        // engine progress at once.
                        dragging.value = null
                    }
                }
            },
            colors = SliderDefaults.colors(
                thumbColor = magentaInk,
                activeTrackColor = magentaInk,
                inactiveTrackColor = magentaGrey.copy(alpha = 0.25f),
            ),
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp),
        )
        Spacer(Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(currentPosition, color = magentaGrey, fontSize = 12.sp)
            Spacer(Modifier.weight(1f))
            Text(totalDuration, color = magentaGrey, fontSize = 12.sp)
        }
    }
}
