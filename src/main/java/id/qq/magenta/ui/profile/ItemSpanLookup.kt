/*
 * Adapts a per-animal span function to the index-based form a lazy grid expects, passing the
 * grid's span scope through unchanged.
 */
package id.qq.magenta.ui.profile

import id.qq.magenta.ui.components.Animal

class ItemSpanLookup(
    private val span: (androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope, Animal) -> androidx.compose.foundation.lazy.grid.GridItemSpan,
    private val items: List<Animal>,
) : (androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope, Int) -> androidx.compose.foundation.lazy.grid.GridItemSpan {
    /**
     * Index must fall within items; an index outside that range throws.
     */
    override fun invoke(scope: androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope, index: Int): androidx.compose.foundation.lazy.grid.GridItemSpan = span(scope, items[index])
}
