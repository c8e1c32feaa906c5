/*
 * Click callback that writes an empty string into the shared query, then asks the FocusManager to
 * clear focus.
 */
package id.qq.magenta.ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

/** Clears the query + drops focus. */
private class ClearQueryLambda(
    private val focusManager: FocusManager,
    private val query: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        query.value = ""
        focusManager.clearFocus()
    }
}
