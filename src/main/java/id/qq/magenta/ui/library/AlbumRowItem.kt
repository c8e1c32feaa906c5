/*
 * Draws one album entry in a lazy list: the album is picked from the list by index and shown with
 * its cover, title and artist, and a tap on the row opens that album's page. The engine only
 * supplies the cover's thumbnail resolver.
 */
package id.qq.magenta.ui.library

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

// One album row of the library list: cover, title, artist and a chevron; a click opens the album.
@Composable
internal fun LazyItemScope.AlbumRowItem(
    items: List<Album>,
    onDetail: (DetailPage) -> Unit,
    engine: PlaybackEngine,
    index: Int
) {
    // Indexing throws if index falls outside items, so the caller must pass an index taken from
    // this same list.
    val album = items[index]
    // Remembered so the same interaction source survives recompositions of this item instead of
    // being recreated each time.
    val albumInteraction = remember { MutableInteractionSource() }
    // clickable comes before padding, so the tap area includes the padding; indication = null
    // means a press shows no ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = albumInteraction,
                indication = null
            ) { OpenAlbum(onDetail, album)() }
            .padding(horizontal = 24.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RealCover(
            CoverArtwork.Album(album.title, album.artist),
            album.seed,
            56.dp,
            12.dp,
            resolver = engine.thumbnailResolver
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all the width left after the cover, spacer and icon,
        // which pushes the chevron to the row's end.
        Column(Modifier.weight(1f)) {
            Text(album.title, color = magentaInk, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Text(album.artist, color = magentaGrey, fontSize = 13.sp)
        }
        // Decorative only: a null contentDescription keeps accessibility services from announcing
        // it.
        Icon(
            Icons.Default.ChevronRight,
            contentDescription = null,
            tint = magentaGrey
        )
    }
}
