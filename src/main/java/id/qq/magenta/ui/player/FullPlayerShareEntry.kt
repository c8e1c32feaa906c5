/*
 * The full player's options row that shares the song as a barcode card image. It shows only for a
 * Deezer song, whose id barcodeTrackIdFromSongId reads as a track id. A tap closes the popup and
 * renders and shares the card through shareSongCardImage on the engine's scope, off the main
 * thread, with the song's title, artist, duration and Deezer cover.
 */
package id.qq.magenta.ui.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.data.Song
import id.qq.magenta.CoverUrlResolver
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.barcode.BarcodeShareKt
import id.qq.magenta.engine.barcode.BarcodeTrackIdFromSongIdKt
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun FullPlayerShareEntry(
    song: Song,
    engine: PlaybackEngine,
    onDismiss: () -> Unit,
) {
    val trackId = BarcodeTrackIdFromSongIdKt.barcodeTrackIdFromSongId(song.id) ?: return
    // The share sheet starts from the screen's activity.
    val context = LocalContext.current
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(interactionSource = interactionSource, indication = null) {
                // The cover is looked up here, on the main thread; the engine's scope outlives the
                // popup that onDismiss closes.
                val cover = CoverUrlResolver(engine)(song.id)?.takeIf { it.isNotEmpty() }
                engine.scope.launch(Dispatchers.IO) {
                    BarcodeShareKt.shareSongCardImage(context, trackId, song.title, song.artist, song.duration, cover)
                }
                onDismiss()
            }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.size(28.dp), contentAlignment = Alignment.Center) {
            Icon(Icons.Filled.Share, contentDescription = null, modifier = Modifier.size(24.dp), tint = magentaGrey)
        }
        Spacer(Modifier.size(12.dp))
        Text("Share", color = magentaInk, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    }
}
