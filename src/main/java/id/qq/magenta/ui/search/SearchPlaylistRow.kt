/*
 * Draws one playlist search result as a tappable row showing a cover thumbnail, the title, an
 * owner-and-track-count line and a trailing chevron. Tapping the row passes the engine, the playlist
 * and the detail callback to LoadPlaylistDetail. The cover is loaded through the engine's thumbnail
 * resolver.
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
import id.qq.magenta.engine.deezer.DeezerPlaylist
import id.qq.magenta.ui.components.CoverArtwork
import id.qq.magenta.ui.components.RealCover
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

@Composable
internal fun DeezerPlaylistItem(
    playlist: DeezerPlaylist,
    engine: PlaybackEngine,
    onDetail: (DetailPage) -> Unit
) {
    // Masking the hash with Int.MAX_VALUE before the modulo keeps the colour index within 0 to
    // 5. For example, a hash of -7 would give -1 from a plain % 6, but the masked value
    // 2147483641 gives 1. The interaction source is remembered so it survives recomposition,
    // and passing a null indication removes the press ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = LoadPlaylistDetail(engine, playlist, onDetail)
            )
            .padding(horizontal = 24.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The palette index is derived from the title so each playlist keeps a stable placeholder colour.
        RealCover(
            CoverArtwork.Direct(playlist.coverUrl),
            (playlist.title.hashCode() and Int.MAX_VALUE) % 6,
            48.dp,
            10.dp,
            resolver = engine.thumbnailResolver
        )
        Spacer(Modifier.width(12.dp))
        // The weight makes the text column take all leftover width, which pushes the chevron
        // to the right edge.
        Column(Modifier.weight(1f)) {
            Text(
                text = playlist.title,
                color = magentaInk,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            // Shows text such as "owner · 12 songs", with trackCount inserted by string
            // concatenation.
            Text(
                text = playlist.owner + " · " + playlist.trackCount + " songs",
                color = magentaGrey,
                fontSize = 13.sp
            )
        }
        // The chevron is decorative, so its null content description leaves it out for screen
        // readers.
        Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = magentaGrey)
    }
}
