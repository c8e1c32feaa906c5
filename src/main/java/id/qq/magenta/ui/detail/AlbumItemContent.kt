/*
 * Draws one album row for a lazy list. Given a position, it looks up the album and shows its
 * cover, title and artist with a trailing chevron. Tapping the row opens that album's page.
 * The scope parameter goes unused, and the list, callback and engine stay fixed from construction.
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

import id.qq.magenta.data.Album
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.ui.components.CoverArtwork
import id.qq.magenta.ui.components.RealCover
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

// Listing sebuah album di LazyColumn
internal class AlbumItemContent(
    private val items: List<Album>,
    private val onDetail: (DetailPage) -> Unit,
    private val engine: PlaybackEngine,
) {
    /**
     * Position i must be a valid index into items, because the indexed lookup throws for any other
     * value.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val album = items[i]

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = AlbumDetailClick(onDetail, album),
                )
                .padding(horizontal = 24.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The cover is described by the album's title and artist, and the engine's
            // thumbnailResolver is passed in to fetch the image.
            RealCover(
                artwork = CoverArtwork.Album(album.title, album.artist),
                seed = album.seed,
                size = 56.dp,
                corner = 12.dp,
                resolver = engine.thumbnailResolver,
            )
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all the width left after the 56 dp cover, the 12 dp
            // spacer and the icon, which pushes the chevron to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    album.title,
                    color = magentaInk,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(album.artist, color = magentaGrey, fontSize = 13.sp)
            }
            // The chevron is decorative, so it has no content description for accessibility
            // services.
            Icon(
                Icons.Default.ChevronRight,
                contentDescription = null,
                tint = magentaGrey
            )
        }
    }
}
