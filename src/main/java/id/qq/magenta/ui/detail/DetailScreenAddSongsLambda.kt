/*
 * Renders a tappable "Add songs" row for a lazy list item: a circular add icon, a label filling
 * the spare width and a count of songs already in the list. A tap anywhere on the row sets the
 * shared showAddSongs flag to true through DetailScreenAddSongsClick. This row only ever sets that
 * flag and never clears it. No press ripple is drawn.
 */
package id.qq.magenta.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.data.Song
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk
import id.qq.magenta.ui.theme.magentaOnInk

@Composable
internal fun LazyItemScope.DetailScreenAddSongsLambda(
    showAddSongs: MutableState<Boolean>,
    songs: List<Song>,
) {
    // The click handler is remembered without keys, so it keeps the showAddSongs instance passed
    // on first composition. The remembered interaction source also stays the same object across
    // recompositions, and indication = null removes the ripple.
    Row(
        modifier = Modifier.Companion.fillMaxWidth().clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = remember { DetailScreenAddSongsClick(showAddSongs) }
        ).padding(horizontal = 24.dp, vertical = 12.dp),
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        // Modifier order matters here: clip before background makes the fill circular. Padding
        // after background then insets the glyph 8dp inside the 36dp circle, leaving a 20dp icon.
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = null,
            modifier = Modifier.Companion
                .size(36.dp)
                .clip(CircleShape)
                .background(color = magentaInk)
                .padding(8.dp),
            tint = magentaOnInk
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the label all the width left after the icon, spacer and count, which
        // pushes the count to the right edge.
        Text(
            text = "Add songs",
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.Companion.weight(1f),
            color = magentaInk
        )
        // For example, three songs give "3 added", and an empty list gives "0 added".
        Text(text = songs.size.toString() + " added", fontSize = 13.sp, color = magentaGrey)
    }
}
