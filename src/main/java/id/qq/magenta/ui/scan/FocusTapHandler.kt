/*
 * Handles a tap on the preview by storing the tap offset in shared state and asking the session to
 * focus at that spot.
 */
package id.qq.magenta.ui.scan

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal class FocusTapHandler(
    private val session: ScanCameraSession,
    private val scope: PointerInputScope,
    private val focusTap: MutableState<Offset>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        focusTap.value = offset
        // Focus point is passed as a fraction of the preview bounds.
        val size = scope.size
        // For example, a tap at (540, 960) on a 1080x1920 view focuses at (0.5, 0.5).
        session.focusAt(offset.x / size.width, offset.y / size.height)
    }
}
