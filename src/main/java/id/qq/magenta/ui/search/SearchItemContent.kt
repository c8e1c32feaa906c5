/*
 * Builds the content for each recent-search row in a lazy list. Tapping the row runs
 * selectSearchItem, which puts its text back into the query. Tapping the close icon removes that text
 * from the recent search store. Both clickables pass a null indication, so no ripple shows on tap.
 */
package id.qq.magenta.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.History
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.components.RecentSearchStore
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

/**
 * clearRecentSearch (a RemoveRecentSearch for this text) is created again on every
 * recomposition.
 */
@Composable
internal fun LazyItemScope.RecentSearchItem(text: String, recentSearchStore: RecentSearchStore, selectSearchItem: () -> Unit) {
    val clearRecentSearch: () -> Unit = RemoveRecentSearch(recentSearchStore, text)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = selectSearchItem
            )
            .padding(horizontal = 24.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks this history icon as decorative for accessibility
        // services.
        Icon(
            imageVector = Icons.Rounded.History,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = magentaGrey
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text whatever width is left after the two 20dp icons and the 12dp
        // spacer. This pushes the close icon to the row's end edge.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = magentaInk,
            fontSize = 15.sp
        )
        // The icon has its own clickable, so a tap on it runs clearRecentSearch and does not
        // select the row.
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = "Clear",
            modifier = Modifier
                .size(20.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = clearRecentSearch
                ),
            tint = magentaGrey
        )
    }
}
