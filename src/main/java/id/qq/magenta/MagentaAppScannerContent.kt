/*
 * Hosts the scan screen inside an animated-visibility block and turns its outcomes into flag
 * changes on shared state.
 */
package id.qq.magenta

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.ui.scan.ScanScreen

internal class MagentaAppScannerContent(
    private val engine: PlaybackEngine,
    private val showScanner: MutableState<Boolean>,
    private val showFullPlayer: MutableState<Boolean>,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(animatedVisibility: AnimatedVisibilityScope) {
        // Dismissing only hides the scanner. A finished import also hides it and opens the full
        // player in the same callback.
        ScanScreen(
            engine     = engine,
            onDismiss  = { showScanner.value = false },
            onImported = {
                showScanner.value   = false
                showFullPlayer.value = true
            },
        )
    }
}
