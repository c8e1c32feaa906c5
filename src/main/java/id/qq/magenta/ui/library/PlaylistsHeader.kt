/*
 * Draws a full-width row inside a lazy list item, with a section title that takes all leftover
 * width and a tappable add icon at the end. Tapping the icon only sets the caller-owned
 * showCreateDialog to true, so the caller must watch that state to show the dialog and must reset
 * it to close the dialog.
 */
package id.qq.magenta.ui.library

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import id.qq.magenta.ui.components.SectionHeader
import id.qq.magenta.ui.theme.magentaInk

/** Header for the playlists category, with a "create playlist" action. */
@Composable
fun LazyItemScope.PlaylistsHeader(showCreateDialog: MutableState<Boolean>) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the title fill the row, which pushes the icon to the end.
        SectionHeader("Your playlists", modifier = Modifier.weight(1f))
        // Modifier order matters: the 24dp end padding sits outside the clipped circle, and the
        // inner 6dp padding gives the glyph 36 - 12 = 24dp inside the 36dp tap target. With
        // indication null there is no ripple. The remembered source and lambda keep the same
        // instances across recompositions.
        Icon(
            Icons.Filled.Add,
            contentDescription = "Create playlist",
            tint = magentaInk,
            modifier = Modifier
                .padding(end = 24.dp)
                .size(36.dp)
                .clip(CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember { { showCreateDialog.value = true } },
                )
                .padding(6.dp),
        )
    }
}
