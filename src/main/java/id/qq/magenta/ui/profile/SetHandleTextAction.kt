/*
 * Text-change handler that stores each new handle value as is, with no trimming or validation.
 */
package id.qq.magenta.ui.profile

import androidx.compose.runtime.MutableState

internal class SetHandleTextAction(
    private val handleTextState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        handleTextState.value = value
    }
}
