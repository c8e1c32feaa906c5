/*
 * Renders one row of a lazy playlist list. The list's item content calls invoke with its item scope
 * and an index, and the index picks the playlist from items.
 * Tapping the row opens that playlist's page. The subtitle counts the playlist's songs
 * through songsFor, using both stores.
 */
package id.qq.magenta.ui.library

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.data.Playlist
import id.qq.magenta.ui.components.CoverArt
import id.qq.magenta.ui.components.LikedSongsStore
import id.qq.magenta.ui.components.PlaylistStore
import id.qq.magenta.ui.components.songsFor
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.MagentaGrey
import id.qq.magenta.ui.theme.MagentaInk

class LibraryItemContent(
    private val items: List<Playlist>,
    private val onDetail: (DetailPage) -> Unit,
    private val playlistStore: PlaylistStore,
    private val likedSongsStore: LikedSongsStore,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, so the list's item count has to equal items.size or
        // this throws IndexOutOfBoundsException.
        val playlist = items[index]
        val source = remember { MutableInteractionSource() }
        // Keyed on onDetail and playlist, so the click lambda stays the same object across
        // recompositions and is rebuilt only when either changes, as when a slot shows another
        // playlist.
        val action = remember(onDetail, playlist) { OpenPlaylist(onDetail, playlist) }
        // indication = null turns off any visual press feedback, while the remembered source still
        // takes the row's interactions.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(interactionSource = source, indication = null, onClick = action)
                .padding(horizontal = 24.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CoverArt(playlist.seed, 56.dp, 12.dp)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all the width left after the cover and spacer,
            // which keeps the chevron at the right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = playlist.title,
                    color = MagentaInk,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The count is recomputed each time this row composes.
                Text(
                    text = "${
                        playlistStore.songsFor(
                            playlist.id,
                            likedSongsStore.likedSongs,
                        ).size
                    } songs",
                    color = MagentaGrey,
                    fontSize = 13.sp,
                )
            }
            Icon(chevronRight, contentDescription = null, tint = MagentaGrey)
        }
    }
}
