/*
 * Draws one album search result as a row. Tapping the row loads the album in the engine and opens
 * its detail page (LoadAlbumDetail). The cover gets a seed index derived from the title's hash, so
 * an album with the same title always gets the same seed.
 */
package id.qq.magenta.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import id.qq.magenta.engine.deezer.DeezerAlbum
import id.qq.magenta.ui.components.CoverArtwork
import id.qq.magenta.ui.components.RealCover
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.MagentaGrey
import id.qq.magenta.ui.theme.MagentaInk

/**
 * Item content for an album result: a clickable row with the cover, title,
 * artist and a chevron.
 */
@Composable
internal fun DeezerAlbumItem(
    album: DeezerAlbum,
    engine: PlaybackEngine,
    onDetail: (DetailPage) -> Unit
) {
    // Masking with 0x7fffffff clears the sign bit, so the result is always in 0..5. For
    // example, a hash of 14 gives 2. A hash of -7 becomes 2147483641, which gives 1, where a
    // plain -7 % 6 would be -1.
    val seedIdx = (album.title.hashCode() and 0x7fffffff) % 6
    // The clickable modifier comes before padding, so taps on the padding also count. The null
    // indication shows no ripple, and the interaction source is remembered across
    // recompositions.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = LoadAlbumDetail(engine, album, onDetail)
            )
            .padding(horizontal = 24.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RealCover(
            artwork = CoverArtwork.Direct(album.coverUrl),
            seed = seedIdx,
            size = 48.dp,
            corner = 10.dp,
            resolver = engine.thumbnailResolver
        )
        Spacer(Modifier.width(12.dp))
        // A weight of 1f gives the text column all width left over after the cover and spacer,
        // which pushes the chevron to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                album.title,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                color = MagentaInk
            )
            Text(
                album.artist,
                fontSize = 13.sp,
                color = MagentaGrey
            )
        }
        Icon(
            Icons.Default.ChevronRight,
            contentDescription = null,
            tint = MagentaGrey
        )
    }
}
