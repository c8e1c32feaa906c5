/*
 * Animates the search list back to its first item, packaged as a suspend lambda to launch in a
 * coroutine.
 */
package id.qq.magenta

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class MagentaAppSetDestinationScroll(
    private val searchListState: LazyListState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = searchListState.animateScrollToItem(0)
}
