/*
 * Text-change callback for the search field; each call overwrites the shared query with text.
 */
package id.qq.magenta.ui.search

import androidx.compose.runtime.MutableState

/** Updates the query as the user types. */
private class QueryChangedLambda(
    private val query: MutableState<String>,
) : (String) -> Unit {

    override fun invoke(text: String) {
        query.value = text
    }
}
