/*
 * Action that selects a category by writing its text into the shared query state.
 */
package id.qq.magenta.ui.search

import androidx.compose.runtime.MutableState

private class SelectCategory(
    private val category: String,
    private val queryState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        queryState.value = category
    }
}
