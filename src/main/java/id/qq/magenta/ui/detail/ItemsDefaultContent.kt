/*
 * Draws one clickable playlist row in a lazy list: cover art, the title, a fixed "Playlist"
 * subtitle and a trailing chevron. The item at the given index is cast to ExplorePlaylist, so
 * every position that gets rendered must hold a playlist. Taps go through PlaylistLoadAction, which
 * gets the engine, the playlist and the onDetail callback. The row shows no ripple or other press
 * indication.
 */
package id.qq.magenta.ui.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.yt.ExplorePlaylist
import id.qq.magenta.ui.components.CoverArt
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.MagentaGrey
import id.qq.magenta.ui.theme.MagentaInk

internal class ItemsDefaultContent(
    private val items: List<Any?>,
    private val engine: PlaybackEngine,
    private val onDetail: (DetailPage) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException if the item is not an ExplorePlaylist, including when
        // it is null.
        val playlist = items[index] as ExplorePlaylist
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = PlaylistLoadAction(engine, playlist, onDetail),
                )
                .padding(horizontal = 24.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Stable cover variant derived from the title
            val coverIndex = (playlist.title.hashCode() and 0x7fffffff) % 6
            // Masking with 0x7fffffff clears the sign bit, so the remainder stays in 0..5. For
            // example, a hash of -7 becomes 2147483641, which gives cover 1.
            CoverArt(coverIndex, 56.dp, 12.dp)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column the space left after the cover and chevron, which
            // pushes the icon to the row's end.
            Column(modifier = Modifier.weight(1.0f)) {
                Text(
                    text = playlist.title,
                    color = MagentaInk,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    text = "Playlist",
                    color = MagentaGrey,
                    fontSize = 13.sp,
                )
            }
            // The chevron has no content description, so accessibility services skip it.
            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = null,
                tint = MagentaGrey,
            )
        }
    }
}
