/*
 * Renders one saved-album row of a lazy list, finding the album by index in the list it was built
 * with. The row shows the cover, the title over the artist, and a trailing chevron. A tap anywhere
 * on the row passes the engine, the album and the detail callback to OpenDeezerAlbum. The
 * engine also supplies the thumbnail resolver for the cover.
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
import id.qq.magenta.ui.components.CoverArtwork
import id.qq.magenta.ui.components.RealCover
import id.qq.magenta.ui.components.SavedDeezerAlbum
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

/**
 * The index given to invoke refers to items, so the lazy list must not ask for more rows than this
 * list holds.
 */
class SavedDeezerAlbumItemContent(
    private val items: List<SavedDeezerAlbum>,
    private val engine: PlaybackEngine,
    private val onDetail: (DetailPage) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // An index outside items throws IndexOutOfBoundsException instead of skipping the row.
        val album = this.items[index]
        // clickable comes before padding, so the padded area is part of the tap target. The null
        // indication means no press ripple is drawn.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = OpenDeezerAlbum(this.engine, album, this.onDetail)
                )
                .padding(horizontal = 24.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty coverUrl falls back to album artwork built from the title and artist.
            // Masking the hash with Integer.MAX_VALUE clears the sign bit, so rem never goes
            // negative and the variant stays in 0..5. For example, a hash of -7 becomes
            // 2147483641, which gives variant 1.
            RealCover(
                artwork = if (album.coverUrl.length > 0) CoverArtwork.Direct(album.coverUrl) else CoverArtwork.Album(
                    album.title,
                    album.artist
                ),
                // Stable placeholder variant picked from the title
                seed = (album.title.hashCode() and Integer.MAX_VALUE)
                    .rem(6),
                size = 56.dp,
                corner = 12.dp,
                resolver = engine.thumbnailResolver,
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Weight 1f gives the text column all the width left after the cover, the spacer and
            // the icon, which pins the chevron to the end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = album.title,
                    color = magentaInk,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(text = album.artist, color = magentaGrey, fontSize = 13.sp)
            }
            // A null contentDescription keeps this decorative chevron out of accessibility
            // announcements.
            Icon(
                imageVector = Icons.Filled.ChevronRight,
                contentDescription = null,
                tint = magentaGrey
            )
        }
    }
}
