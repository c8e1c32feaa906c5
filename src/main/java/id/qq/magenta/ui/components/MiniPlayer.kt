/*
 * Draws a compact, full-width playback bar for one song: its cover, its title and artist, and then
 * the like, play/pause and skip buttons. Each button reads its state from the PlaybackEngine
 * during composition and calls an engine function when tapped. Only a tap on the rest of the row
 * is passed to the caller through onClick. While paused, the play/pause button shrinks slightly
 * under a spring animation, and no tap target in the bar shows a ripple.
 */
package id.qq.magenta.ui.components

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.data.Song
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.deezerCoverUrl
import id.qq.magenta.engine.isLiked
import id.qq.magenta.engine.skipNext
import id.qq.magenta.engine.togglePlayPause
import id.qq.magenta.engine.toggleLike
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

@Composable
fun MiniPlayer(song: Song, engine: PlaybackEngine, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // This is sampled during composition, so the animation target changes only when this function
    // recomposes.
    val isPlaying = engine.isPlaying
    // Springs toward 1 while playing and 0.96 while paused, with no overshoot; for example,
    // pausing shrinks the play/pause icon by about 4%, from 40dp to 38.4dp.
    val scale by animateFloatAsState(
        targetValue = if (isPlaying) 1f else 0.96f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessMediumLow),
        label = "miniPlayerScale"
    )
    // Remembered so that the same source survives recompositions; with indication = null, a tap on
    // the row draws no ripple.
    val interaction = remember { MutableInteractionSource() }
    // Clip comes before background so that the card colour follows the 28dp corners, and clickable
    // comes before padding so that the padded edge is tappable too.
    Row(modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(28.dp))
        .background(magentaCard)
        .clickable(interactionSource = interaction, indication = null, onClick = onClick)
        .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // Prefer a non-empty direct cover URL, otherwise fall back to the song's own artwork
        val coverUrl = engine.deezerCoverUrl(song.id)?.takeIf { it.isNotEmpty() }
        // A non-null cover URL always wins over the song's own artwork; both paths share the same
        // seed, size and thumbnail resolver.
        val artwork = if (coverUrl != null) CoverArtwork.Direct(coverUrl) else CoverArtwork.Song(song)
        RealCover(artwork, song.coverSeed, 40.dp, 9.dp, resolver = engine.thumbnailResolver)
        Spacer(Modifier.width(12.dp))
        // With fill = false the text takes only the width it needs, and the following weighted
        // spacer takes what is left, which pushes the buttons to the end.
        Column(Modifier.weight(1f, fill = false)) {
            Text(song.title, color = magentaInk, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
            Text(song.artist, color = magentaGrey, fontSize = 13.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
        Spacer(Modifier.weight(1f))
        // Picks the filled or outlined heart and the matching accessibility label.
        val liked = engine.isLiked(song)
        val likeInteraction = remember { MutableInteractionSource() }
        // Clip and clickable come before padding, so the full 40dp circle is the touch target
        // while the glyph gets 40 − 2×8 = 24dp.
        Icon(
            imageVector = if (liked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            contentDescription = if (liked) "Unlike" else "Like",
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .clickable(interactionSource = likeInteraction, indication = null) { engine.toggleLike() }
                .padding(8.dp),
            tint = magentaInk
        )
        Spacer(Modifier.width(4.dp))
        val playInteraction = remember { MutableInteractionSource() }
        // The layer is skipped only when the scale is exactly 1; any value mid-animation adds it
        // and scales the 40dp box about its centre.
        Icon(
            if (engine.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
            if (engine.isPlaying) "Pause" else "Play",
            Modifier
                .then(if (scale == 1f) Modifier.size(40.dp) else Modifier.size(40.dp).graphicsLayer { scaleX = scale; scaleY = scale })
                .clip(CircleShape)
                .clickable(interactionSource = playInteraction, indication = null) { engine.togglePlayPause() }
                .padding(8.dp),
            tint = magentaInk
        )
        Spacer(Modifier.width(4.dp))
        val skipInteraction = remember { MutableInteractionSource() }
        // Uses the same 40dp circular target as the other buttons and advances through
        // engine.skipNext.
        Icon(
            Icons.Filled.SkipNext,
            "Next",
            Modifier
                .size(40.dp)
                .clip(CircleShape)
                .clickable(interactionSource = skipInteraction, indication = null) { engine.skipNext() }
                .padding(8.dp),
            tint = magentaInk
        )
    }
}
