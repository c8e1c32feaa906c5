/*
 * Renders one row of the lazy list of saved Deezer playlists: the list calls it with an index, and
 * it shows that playlist's cover, title, a track-count subtitle and a chevron. Tapping anywhere on
 * the row runs an OpenDeezerPlaylist built from the engine, the playlist and onDetail.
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
import id.qq.magenta.ui.components.SavedDeezerPlaylist
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

/**
 * items must be the same list whose size the lazy list was given, because invoke indexes it
 * directly and an index past its end throws.
 */
internal class SavedPlaylistItemContent(
    private val items: List<SavedDeezerPlaylist>,
    private val engine: PlaybackEngine,
    private val onDetail: (DetailPage) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val saved = items[index]
        // remember keeps one interaction source per item across recompositions, and with
        // indication = null the row shows no press highlight.
        val source = remember { MutableInteractionSource() }
        val onClick = OpenDeezerPlaylist(engine, saved, onDetail)
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().clickable(
                interactionSource = source,
                indication = null,
                onClick = onClick
            ).padding(horizontal = 24.dp, vertical = 10.dp)
        ) {
            // An empty coverUrl falls back to album-style artwork keyed by title and owner instead
            // of a direct URL.
            val artwork = if (saved.coverUrl.isNotEmpty()) CoverArtwork.Direct(saved.coverUrl) else CoverArtwork.Album(saved.title, saved.owner)
            // Stable palette index derived from the title
            val paletteId = (saved.title.hashCode() and Int.MAX_VALUE) % 6
            // Masking clears the sign bit, so the palette index is always 0 to 5; a hash of -7
            // becomes 2147483641, and 2147483641 % 6 = 1.
            RealCover(artwork, paletteId, 56.dp, 12.dp, resolver = engine.thumbnailResolver)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all width left after the cover and spacer, which
            // keeps the chevron at the row's end.
            Column(Modifier.weight(1.0f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(saved.title, color = magentaInk, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                // A trackCount of zero or less shows a generic label instead of "0 songs"; a count
                // of 12 gives "Deezer · 12 songs".
                val subtitle = if (saved.trackCount > 0) "Deezer · ${saved.trackCount} songs" else "Deezer playlist"
                Text(subtitle, color = magentaGrey, fontSize = 13.sp)
            }
            Icon(Icons.Filled.ChevronRight, null, tint = magentaGrey)
        }
    }
}
