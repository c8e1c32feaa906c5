/*
 * Draws one tappable song row: an optional zero-padded rank, an optional cover, the title with an
 * artist and duration line, a spinner while the engine is resolving this song, an optional
 * download bar with a percentage, and an optional divider. A tap goes to the engine, which plays
 * either from the given queue or the single song. The divider's indent is worked out from the same
 * widths and spacers the rank and cover take, so those numbers must change together.
 */
package id.qq.magenta.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.data.Song
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.playFromList
import id.qq.magenta.engine.play
import id.qq.magenta.ui.theme.magentaDivider
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk
import kotlin.math.roundToInt

@Composable
fun SongRow(
    index: Int,
    song: Song,
    engine: PlaybackEngine,
    modifier: Modifier = Modifier,
    showRank: Boolean = true,
    showCover: Boolean = false,
    showDivider: Boolean = false,
    horizontalPadding: Dp = 24.dp,
    queue: List<Song>? = null,
    /// Optional explicit thumbnail URL; used instead of the song's own cover when non-empty.
    coverUrl: String? = null,
    /// When non-null, renders a progress bar under the row.
    downloadProgress: Float? = null,
) {
    // The outer Column stacks the clickable row, the download block and the divider, so only the
    // Row itself takes taps.
    Column(modifier = modifier.fillMaxWidth()) {
        // The interaction source is remembered so it survives recomposition, and null indication
        // means no ripple on tap; any non-null queue, even an empty one, goes to playFromList.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { if (queue != null) engine.playFromList(queue, song) else engine.play(song) }
                .padding(horizontal = horizontalPadding, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            if (showRank) {
                // "%02d" pads to two digits, so 3 gives "03" and 123 stays "123"; the fixed 36.dp
                // width keeps the titles aligned.
                Text(
                    text = String.format("%02d", index),
                    modifier = Modifier.width(36.dp),
                    color = magentaGrey,
                    fontSize = 16.sp
                )
                Spacer(Modifier.width(12.dp))
            }
            if (showCover) {
                // A null or empty coverUrl falls back to the song's own artwork, so "" behaves
                // like null.
                val artwork = if (!coverUrl.isNullOrEmpty()) CoverArtwork.Direct(coverUrl)
                              else CoverArtwork.Song(song)
                RealCover(artwork = artwork, seed = song.coverSeed, size = 48.dp, corner = 10.dp, resolver = engine.thumbnailResolver)
                Spacer(Modifier.width(12.dp))
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(song.title, color = magentaInk, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                // Empty parts are dropped before joining, so artist "Ana" and duration "3:20" give
                // "Ana · 3:20", one empty part gives just the other, and both empty gives no
                // second line.
                val extra = listOf(song.artist, song.duration).filter { it.isNotEmpty() }.joinToString(" · ")
                if (extra.isNotEmpty()) {
                    Text(extra, color = magentaGrey, fontSize = 13.sp)
                }
            }
            // The spinner shows only on the row whose id matches the one the engine is resolving
            // right now.
            if (engine.resolvingSongId == song.id) {
                Spacer(Modifier.width(8.dp))
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = magentaInk, strokeWidth = 2.dp)
            }
        }
        if (downloadProgress != null) {
            Spacer(Modifier.height(4.dp))
            // The bar clamps the value to 0..1, while the label below uses the raw value, so 0.456
            // shows 46%.
            LinearProgressIndicator(
                progress = { downloadProgress.coerceIn(0f, 1f) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
                    .height(3.dp),
                color = magentaInk,
                trackColor = magentaDivider,
            )
            Text(
                text = "Downloading… ${(downloadProgress * 100).roundToInt()}%",
                modifier = Modifier.padding(horizontal = horizontalPadding, vertical = 4.dp),
                color = magentaGrey,
                fontSize = 12.sp,
            )
        }
        if (showDivider) {
            // Indent the divider so it starts under the title column.
            val indent = if (showRank) horizontalPadding + 48.dp else horizontalPadding
            // 60.dp matches the 48 cover plus its 12.dp spacer; with the default 24.dp padding and
            // both shown, the line starts at 132.dp.
            val coverIndent = if (showCover) indent + 60.dp else indent
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = coverIndent, end = horizontalPadding)
                    .height(1.dp)
                    .background(magentaDivider)
            )
        }
    }
}
