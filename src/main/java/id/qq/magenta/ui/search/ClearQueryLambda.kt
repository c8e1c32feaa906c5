/*
 * Click callback that hands an empty string to the query setter, then asks the FocusManager to
 * clear focus.
 */
package id.qq.magenta.ui.search

import androidx.compose.ui.focus.FocusManager

/** Clears the query + drops focus. */
internal class ClearQueryLambda(
    private val focusManager: FocusManager,
    private val setQuery: (String) -> Unit,
) : () -> Unit {

    override fun invoke() {
        setQuery("")
        focusManager.clearFocus()
    }
}
