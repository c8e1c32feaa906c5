/*
 * Draws a horizontally scrolling row of text chips, one per filter string, and keeps the chosen
 * filter in a MutableState owned by the caller. Tapping a chip writes its string into that state,
 * and the resulting recomposition restyles every chip by comparing it with the new value.
 */
package id.qq.magenta.ui.library

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaInk
import id.qq.magenta.ui.theme.magentaOnInk

@Composable
internal fun LazyItemScope.FiltersRowItem(
    filters: List<String>,
    filter: MutableState<String>,
) {
    LazyRow(
        contentPadding = PaddingValues(
            horizontal = 24.dp,
            vertical = 8.dp,
        ),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(filters) { f ->
            val selected = f == filter.value
            Text(
                text = f,
                color = if (selected) magentaOnInk else magentaInk,
                fontSize = 14.sp,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(if (selected) magentaInk else magentaCard)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { filter.value = f }
                    .padding(horizontal = 18.dp, vertical = 10.dp),
            )
        }
    }
}
