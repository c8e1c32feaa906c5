/*
 * Renders the search screen's genre grid as rows of two tappable chips, followed by a centered
 * expand/collapse toggle. Genre names come from the playback engine. The expanded flag and the
 * query belong to the caller, so tapping a chip hands its name to onPick (the new query) and tapping
 * the toggle flips the flag. Each write triggers a recomposition that reshapes the grid or shows
 * the new search. Collapsed, only the first four genres appear.
 */
package id.qq.magenta.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

/** Genre chip rows plus a "See all"/"Show less" toggle. */
@Composable
internal fun LazyItemScope.DiscoverSection(
    engine: PlaybackEngine,
    categoriesExpanded: Boolean,
    onCategoriesExpandedChange: (Boolean) -> Unit,
    onPick: (String) -> Unit,
) {
    // Names are re-mapped from engine.deezerGenres on every recomposition; an empty genre list
    // yields no chip rows and leaves only the toggle.
    val availableGenres = engine.deezerGenres.map { it.name }
    Column(
        modifier = Modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Collapsed shows at most four names. With seven genres, take(4) gives two full rows,
        // while expanded gives rows of 2, 2, 2 and 1, the last padded by the spacer below. With
        // four or fewer genres, both states show the same list.
        val shown = if (categoriesExpanded) availableGenres else availableGenres.take(4)
        // Rows of up to two chips. weight(1f) per cell makes the row span
        // full width; a lone final chip pairs with an invisible weight(1f) spacer.
        shown.chunked(2).forEach { rowItems ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Tapping a chip replaces the whole query with the genre name, so the search runs
                // as if that name were typed; indication = null suppresses the ripple.
                rowItems.forEach { category ->
                    Text(
                        text = category,
                        color = magentaInk,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(16.dp))
                            .background(magentaCard)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { onPick(category) }
                            .padding(vertical = 20.dp),
                        textAlign = TextAlign.Center,
                    )
                }
                // Fill an empty slot for odd-count last rows so the lone
                // chip doesn't stretch to full width alone.
                if (rowItems.size == 1) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
        // The whole full-width row is the hit target. Flipping the shared flag recomposes this
        // item, so shown switches between the four-item list and the full list.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { onCategoriesExpandedChange(!categoriesExpanded) }
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = if (categoriesExpanded) "Show less" else "See all",
                color = magentaGrey,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The arrow points up when expanded; it has no content description because the
            // adjacent text already names the action.
            Icon(
                imageVector = if (categoriesExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                tint = magentaGrey,
                modifier = Modifier.size(20.dp),
            )
        }
    }
}
