/*
 * Holds six fixed composable bodies for lazy list items: four section headers, a grey "Searching…"
 * status line and an 8 dp spacer. Each is stored once as a value, so every use shares the same
 * lambda instance.
 */
package id.qq.magenta.ui.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.components.SectionHeader
import id.qq.magenta.ui.theme.magentaGrey

/**
 * None of these lambdas reads parameters or state, so each always draws the same content wherever
 * it is placed.
 */
object SearchScreenComposableSingletons {
    internal val searchHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Search")
    }

    internal val RecentSearchesSection: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Recent searches")
    }

    internal val resultsHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Results")
    }

    /**
     * Unlike the header items, this status line sets its own padding: 24 dp at each side and 12 dp
     * above and below.
     */
    internal val DeezerSearchingIndicator: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Searching…",
            color = magentaGrey,
            fontSize = 15.sp,
            modifier = Modifier
                .padding(
                    horizontal = 24.dp,
                    vertical = 12.dp
                )
        )
    }

    internal val browseCategoriesHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader("Browse categories")
    }

    /**
     * Adds only an 8 dp vertical gap. It draws nothing and sets no width.
     */
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }
}
