/*
 * Focus-change callback that copies whether the search field currently has focus into the shared
 * searchFocused state.
 */
package id.qq.magenta.ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class FocusChangedLambda(
    private val searchFocused: MutableState<Boolean>,
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        searchFocused.value = focusState.isFocused
    }
}
