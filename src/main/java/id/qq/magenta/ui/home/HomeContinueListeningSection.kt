/*
 * Adds the continue-listening card to a lazy list as three items, a spacer, its header and then
 * the card, reading the engine's last-played song, progress and position each time the card composes.
 * Tapping anywhere on the card passes the same engine to resumeLastPlayed.
 */
package id.qq.magenta.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.deezerCoverUrl
import id.qq.magenta.engine.resumeLastPlayed
import id.qq.magenta.engine.yt.formatSeconds
import id.qq.magenta.engine.yt.parseDurationText
import id.qq.magenta.ui.components.CoverArtwork
import id.qq.magenta.ui.components.RealCover
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

/**
 * "Continue Listening" card: the most-recently-played track with a progress bar; tapping
 * resumes it via [resumeLastPlayed]. Only shown while [PlaybackEngine.lastPlayedSong] is
 * non-null.
 *
 * Percentage vs elapsed-time: `Song.duration` is a display string like "2:38"; when it
 * parses, the card reads "42%", otherwise elapsed mm:ss.
 */
internal fun LazyListScope.homeContinueListeningSection(engine: PlaybackEngine) {
    // Returning before any item call means nothing is added when there is no last-played song, not
    // even the spacer. The non-null song is captured by the item lambdas below.
    val song = engine.lastPlayedSong ?: return
    item { Spacer(Modifier.height(12.dp)) }
    item(content = ComposableSingletonsHomeContinueListeningSection.header)
    item {
        // The interaction source is remembered so it survives recomposition. Passing it with a
        // null indication turns off the visual press feedback.
        val press = remember { MutableInteractionSource() }
        // Modifier order matters here. Clip comes before background so the card color is rounded,
        // and clickable comes before the inner padding so the 16dp inset is tappable too.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(magentaCard)
                .clickable(interactionSource = press, indication = null) { engine.resumeLastPlayed() }
                .padding(16.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A non-empty Deezer cover URL is drawn directly. A null or empty URL falls back
                // to the song's own artwork.
                RealCover(
                    artwork = engine.deezerCoverUrl(song.id)?.takeIf { it.isNotEmpty() }?.let { CoverArtwork.Direct(it) }
                        ?: CoverArtwork.Song(song),
                    seed = song.coverSeed,
                    size = 56.dp,
                    corner = 10.dp,
                    resolver = engine.thumbnailResolver,
                )
                Spacer(Modifier.width(12.dp))
                // A weight of 1f gives the title column all the width left after the cover and the
                // trailing label, which pushes the label to the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(song.title, color = magentaInk, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    Text(song.artist, color = magentaGrey, fontSize = 13.sp)
                }
                // Any non-positive result counts as unparseable. For example, progress 0.427
                // becomes 42.7, which toInt cuts to "42%". Otherwise, a position of 158000 ms
                // becomes 158 seconds before formatting.
                val duration = parseDurationText(song.duration)
                Text(
                    text = if (duration > 0) "${(engine.lastPlayedProgress * 100).toInt()}%"
                    else formatSeconds(engine.lastPlayedPositionMs / 1000),
                    color = magentaGrey,
                    fontSize = 13.sp,
                )
            }
            Spacer(Modifier.height(12.dp))
            // The lambda form lets the indicator read lastPlayedProgress when it draws, not when
            // the card composes.
            LinearProgressIndicator(
                progress = { engine.lastPlayedProgress },
                modifier = Modifier.fillMaxWidth(),
                color = magentaInk,
                trackColor = magentaGrey.copy(alpha = 0.25f),
            )
        }
    }
}
