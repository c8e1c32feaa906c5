/*
 * Text-change handler that stores every new name value verbatim, including empty strings.
 */
package id.qq.magenta.ui.profile

import androidx.compose.runtime.MutableState

internal class SetNameTextAction(
    private val nameTextState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        nameTextState.value = value
    }
}
