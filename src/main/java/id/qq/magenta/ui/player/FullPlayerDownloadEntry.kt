/*
 * Shows a tappable row in the full player that reports a song's download state and toggles it.
 * Each recomposition reads the engine's fetch state for the song and the store's downloaded flag,
 * then derives an in-flight progress value. Progress takes priority everywhere: while it is
 * non-null, the icon slot shows a flashing ring, the label shows a percentage and taps do nothing.
 * Otherwise the icon and label fall back to downloaded, waiting for Wi-Fi, failed or plain
 * download, and a tap calls toggleDownload.
 */
package id.qq.magenta.ui.player

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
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
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.data.Song
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.download.FetchState
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.components.isDownloaded
import id.qq.magenta.ui.components.toggleDownload
import id.qq.magenta.ui.theme.magentaDivider
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk
import kotlin.math.roundToInt

/**
 * The engine supplies live transfer state and the store supplies the persisted downloaded flag;
 * the two are read separately.
 */
@Composable
fun FullPlayerDownloadEntry(
    song: Song,
    engine: PlaybackEngine,
    downloadStore: DownloadStore,
) {
    // A missing entry or any non-Running state leaves progress null, which enables taps and
    // selects the idle icon.
    val fetchState = engine.downloadState[song.id]
    val running = fetchState as? FetchState.Running
    val progress = running?.progress
    // This flag is independent of fetchState, so a song that is downloaded and also in a Failed
    // state shows "Downloaded", because that case is checked first.
    val downloaded = isDownloaded(downloadStore, song)
    // Remembered so the same source survives recompositions; with indication set to null the row
    // shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
            ) {
                // Taps are ignored while a transfer runs.
                if (progress == null) toggleDownload(downloadStore, song)
            }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(28.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Branches only on progress, matching the tap guard, so a ring is on screen exactly
            // when taps are ignored.
            if (progress != null) {
                // In-flight ring that flashes (alpha 1f <-> 0.35f every 600ms) while a
                // transfer runs.
                val stateTransition = rememberInfiniteTransition(label = "downloadFlash")
                // Runs 1f down to 0.35f over 600ms, then back again, giving a full flash cycle of
                // 1200ms.
                val alpha by stateTransition.animateFloat(
                    initialValue = 1f,
                    targetValue = 0.35f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(durationMillis = 600),
                        repeatMode = RepeatMode.Reverse,
                    ),
                    label = "downloadFlashAlpha",
                )
                // Ink indicator over a divider-coloured track.
                CircularProgressIndicator(
                    progress = { progress.coerceIn(0f, 1f) },
                    modifier = Modifier.size(24.dp).alpha(alpha),
                    color = magentaInk,
                    strokeWidth = 2.dp,
                    trackColor = magentaDivider,
                )
            } else {
                // Tint and glyph both follow the downloaded flag, which gives an ink check when
                // downloaded and a grey download arrow otherwise.
                Icon(
                    imageVector = if (downloaded) Icons.Filled.Check else Icons.Filled.Download,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = if (downloaded) magentaInk else magentaGrey,
                )
            }
        }
        Spacer(Modifier.size(12.dp))
        Text(
            text = when {
                // Progress 0.456 becomes 45.6 and rounds to "46%"; an out-of-range value such as
                // 1.2 is clamped first and shows "100%".
                progress != null ->
                    "Downloading… ${(progress.coerceIn(0f, 1f) * 100).roundToInt()}%"
                downloaded -> "Downloaded"
                // Reached only when no transfer is running and the store has no copy.
                fetchState is FetchState.BlockedOnWifi -> "Waiting for Wi-Fi"
                fetchState is FetchState.Failed -> "Download failed"
                else -> "Download"
            },
            color = magentaInk,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
