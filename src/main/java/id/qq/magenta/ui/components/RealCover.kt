/*
 * Renders cover art by turning the CoverArtwork variant into a bitmap inside a LaunchedEffect,
 * then swapping CoverArt for a cropped, rounded Image once the state holds one. The bitmap state
 * is remembered per artwork, so a new artwork starts again from null and never shows the previous
 * image.
 */
package id.qq.magenta.ui.components

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import id.qq.magenta.engine.image.ThumbnailResolver
import id.qq.magenta.engine.image.bitmapForAlbum
import id.qq.magenta.engine.image.bitmapForArtist
import id.qq.magenta.engine.image.bitmapForSong
import id.qq.magenta.engine.image.bitmapForUrl

// Album artwork.  The ThumbnailResolver loads the real image at roughly twice the display
// size (clamped to 128..1024 px); until a bitmap is available the CoverArt placeholder is shown.
@Composable
fun RealCover(
    artwork: CoverArtwork, seed: Int, size: Dp, corner: Dp = 12.dp,
    modifier: Modifier = Modifier, height: Dp = size, fillWidth: Boolean = false, resolver: ThumbnailResolver? = null,
) {
    // resolver == null -> nothing is loaded and the placeholder stays.
    var bitmap by remember(artwork) { mutableStateOf<android.graphics.Bitmap?>(null) }
    val density = LocalDensity.current
    // Example: a 48.dp cover at density 2 is 96 px, doubled to 192. A 20 px cover doubles to 40
    // and is raised to 128, and 600 px doubles to 1200 and is capped at 1024. The larger of width
    // and height is used, so tall or wide covers still get enough pixels.
    val targetPx = with(density) { maxOf(size.roundToPx(), height.roundToPx()).let { (it * 2).coerceAtLeast(128).coerceAtMost(1024) } }
    // The effect reruns when the artwork or targetPx changes, so a resize that shifts targetPx
    // reloads at the new resolution. A change to the resolver alone does not restart it.
    LaunchedEffect(artwork, targetPx) {
        val r = resolver ?: return@LaunchedEffect
        bitmap = when (artwork) {
            is CoverArtwork.Direct -> bitmapForUrl(r, artwork.url, targetPx)
            is CoverArtwork.Song   -> bitmapForSong(r, artwork.song, targetPx)
            is CoverArtwork.Artist -> bitmapForArtist(r, artwork.name, targetPx)
            is CoverArtwork.Album  -> bitmapForAlbum(r, artwork.title, artwork.artist, targetPx)
            CoverArtwork.None      -> null
        }
    }
    val box = if (fillWidth) modifier.fillMaxWidth().height(height) else modifier.size(size, height)
    // Copying the state into a local val lets the null check smart-cast it, which a delegated
    // property does not allow.
    val bmp = bitmap
    if (bmp != null) {
        Image(bitmap = bmp.asImageBitmap(), contentDescription = null, contentScale = ContentScale.Crop,
              modifier = box.clip(RoundedCornerShape(corner)))
    } else {
        // The placeholder gets the original modifier and sizing arguments, so it keeps the same
        // footprint as the image.
        CoverArt(seed = seed, size = size, corner = corner, modifier = modifier, height = height, fillWidth = fillWidth)
    }
}
