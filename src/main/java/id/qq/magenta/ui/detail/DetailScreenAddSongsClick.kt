/*
 * Click action that sets the shared Boolean state to true each time it is invoked.
 */
package id.qq.magenta.ui.detail

import androidx.compose.runtime.MutableState

internal class DetailScreenAddSongsClick(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { state.value = true }
}
