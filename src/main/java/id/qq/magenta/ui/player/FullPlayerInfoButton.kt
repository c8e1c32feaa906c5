/*
 * Shows an info icon in the full player that opens a small options popup for the current song.
 * Tapping the icon sets a remembered flag. While the flag is true, a Popup shows a download entry
 * and a share entry. Dismissing the popup, or the share entry's callback, clears the flag.
 */
package id.qq.magenta.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import id.qq.magenta.data.Song
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaDivider
import id.qq.magenta.ui.theme.magentaInk

@Composable
fun FullPlayerInfoButton(
    song: Song,
    engine: PlaybackEngine,
    downloadStore: DownloadStore,
) {
    // Survives recomposition but resets if this composable leaves the composition, so the popup
    // always starts closed.
    var showPopup by remember { mutableStateOf(false) }
    // Needed only to turn the dp offset into the pixel IntOffset that Popup takes.
    val density = LocalDensity.current
    // Remembered so the click modifier keeps one source across recompositions; with indication =
    // null, no ripple is drawn.
    val interactionSource = remember { MutableInteractionSource() }
    Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center) {
        // Padding comes after clickable, so the whole 40dp circle takes taps while the glyph fills
        // the inner 24dp.
        Icon(
            MagentaIcons.info,
            contentDescription = "Song options",
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .clickable(interactionSource = interactionSource, indication = null) { showPopup = true }
                .padding(8.dp),
            tint = magentaInk
        )
        if (showPopup) {
            // The popup's top-end corner meets the 40dp box's top-end, then shifts down 48dp,
            // leaving an 8dp gap; at density 2.0 that is 96 px. Being focusable, it gets back
            // presses, which call onDismissRequest.
            Popup(
                alignment = Alignment.TopEnd,
                offset = with(density) { IntOffset(0, 48.dp.roundToPx()) },
                onDismissRequest = { showPopup = false },
                properties = PopupProperties(focusable = true)
            ) {
                Column(
                    modifier = Modifier
                        .width(230.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(magentaCard)
                        .border(1.dp, magentaDivider, RoundedCornerShape(16.dp))
                        .padding(8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Gets no dismiss callback, so using it leaves the popup open.
                    FullPlayerDownloadEntry(song = song, engine = engine, downloadStore = downloadStore)
                    FullPlayerShareEntry(song = song, engine = engine, onDismiss = { showPopup = false })
                }
            }
        }
    }
}
