/*
 * Shows one fixed 280dp rounded square that cross-animates between the song's cover and the lyrics
 * view, chosen only by the lyricsVisible argument. The corner tab never changes that state itself;
 * it only calls onToggleLyrics, so the caller must pass the flipped value back for anything to
 * change. The cover image comes from the engine's lookups keyed by the song id, falling back to
 * the song's own artwork. The tab is drawn last, so it stays on top and tappable in both states.
 */
package id.qq.magenta.ui.player

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.dp
import id.qq.magenta.data.Song
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.deezerBigCoverUrl
import id.qq.magenta.engine.deezerCoverUrl
import id.qq.magenta.ui.components.CoverArtwork
import id.qq.magenta.ui.components.RealCover

/**
 * The cover artwork area of the full player. Renders the large song cover
 * normally, with a folded-corner tab in the top-right corner. Tapping the
 * tab calls [onToggleLyrics]; when [lyricsVisible] is set, the area flips
 * to the full [FullPlayerLyrics] view.
 */
@Composable
internal fun FullPlayerCoverArea(
    song: Song,
    engine: PlaybackEngine,
    lyricsVisible: Boolean,
    onToggleLyrics: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clip covers everything inside, including the corner tab, so the fold is cut by the same
    // 20dp rounded corner as the cover.
    Box(
        modifier = modifier
            .size(280.dp)
            .clip(RoundedCornerShape(20.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // The same transition runs in both directions. Incoming content fades in, grows from 92%
        // around the top-right corner and slides in from a quarter of its width to the right.
        // Outgoing content shrinks around that corner and slides a quarter-width to the left, so
        // returning to the cover also enters from the right.
        AnimatedContent(
            targetState = lyricsVisible,
            transitionSpec = {
                (fadeIn(tween(250)) + scaleIn(
                    initialScale = 0.92f,
                    transformOrigin = TransformOrigin(1f, 0f),
                    animationSpec = tween(300)
                ) + slideInHorizontally(tween(300)) { it / 4 }) togetherWith
                    (fadeOut(tween(200)) + scaleOut(
                        targetScale = 0.92f,
                        transformOrigin = TransformOrigin(1f, 0f),
                        animationSpec = tween(250)
                    ) + slideOutHorizontally(tween(250)) { -it / 4 })
            },
            label = "coverLyricsFlip",
        ) { showLyrics ->
            if (showLyrics) {
                FullPlayerLyrics(
                    engine = engine,
                    modifier = Modifier.fillMaxSize(),
                )
            } else {
                // Prefer Deezer's big cover; fall back to the medium one,
                // then the song's own cover as last resort.
                val deezerId = song.id
                // An empty URL counts as missing, so the chain moves on to the next source instead
                // of handing an empty link to the image.
                val artwork = engine.deezerBigCoverUrl(deezerId)?.takeIf { it.isNotEmpty() }?.let {
                    CoverArtwork.Direct(it)
                } ?: engine.deezerCoverUrl(deezerId)?.takeIf { it.isNotEmpty() }?.let {
                    CoverArtwork.Direct(it)
                } ?: CoverArtwork.Song(song)
                // The size and corner repeat the outer box's 280dp and 20dp, so the cover exactly
                // fills the clipped area.
                RealCover(
                    artwork = artwork,
                    seed = song.coverSeed,
                    size = 280.dp,
                    corner = 20.dp,
                    resolver = engine.thumbnailResolver,
                )
            }
        }

        // Corner tab in the top-right — tapping it toggles the lyrics view.
        // Draws the folded corner and its "Lyrics" label.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(FullPlayerFoldSizeKt.FULL_PLAYER_FOLD_SIZE_DP.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // With indication null there is no ripple, and the tap only reports upward.
                    onToggleLyrics()
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // The fold is drawn first and the label second, so the label sits over the fold; both
            // fill the 80dp tab.
            FullPlayerCoverFold(modifier = Modifier.fillMaxSize())
            FullPlayerFoldLyricsLabel(modifier = Modifier.fillMaxSize())
        }
    }
}
