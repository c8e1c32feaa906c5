/*
 * Draws one row of a lazy song list. It looks up the song at the given index and shows its cover,
 * title and artist, with a trailing icon at the end. Tapping the row opens that song's release page.
 * The list's item content calls invoke with its scope and an index, so a single instance can serve
 * every index.
 */
package id.qq.magenta.ui.library

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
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
import id.qq.magenta.data.Song
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.ui.components.CoverArtwork
import id.qq.magenta.ui.components.RealCover
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

internal class SongItemContent(
    private val items: List<Song>,
    private val onDetail: (DetailPage) -> Unit,
    private val engine: PlaybackEngine,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // An index outside items throws, so the item count handed to the list must not exceed
        // items.size.
        val song = items[index]
        // This is remembered per item slot, so the clickable keeps one interaction source across
        // recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // The lambda is keyed on onDetail and song. It is reused until either changes, and a slot
        // that starts showing a different song gets a new lambda instead of reporting the old
        // song.
        val onClick = remember(onDetail, song) { OpenRelease(onDetail, song) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
                .padding(horizontal = 24.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RealCover(
                CoverArtwork.Song(song),
                song.coverSeed,
                size = 56.dp,
                corner = 12.dp,
                resolver = engine.thumbnailResolver,
            )
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all the width left after the cover, spacer and
            // icon, which keeps the icon at the row's end.
            Column(Modifier.weight(1f)) {
                Text(song.title, color = magentaInk, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                Text(song.artist, color = magentaGrey, fontSize = 13.sp)
            }
            // With a null contentDescription, accessibility services read only the row's text, not
            // the icon.
            Icon(chevronRight, contentDescription = null, tint = magentaGrey)
        }
    }
}
