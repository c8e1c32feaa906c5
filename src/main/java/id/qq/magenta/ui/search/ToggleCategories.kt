/*
 * Action that flips the shared Boolean state on each call, so two calls restore the original
 * value.
 */
package id.qq.magenta.ui.search

import androidx.compose.runtime.MutableState

private class ToggleCategories(
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}
