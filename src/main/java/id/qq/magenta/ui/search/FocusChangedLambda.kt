/*
 * Focus-change callback that hands whether the search field currently has focus to the
 * searchFocused setter.
 */
package id.qq.magenta.ui.search

import androidx.compose.ui.focus.FocusState

internal class FocusChangedLambda(
    private val setSearchFocused: (Boolean) -> Unit,
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        setSearchFocused(focusState.isFocused)
    }
}
