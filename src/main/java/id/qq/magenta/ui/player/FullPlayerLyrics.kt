/*
 * Shows the playback engine's synced lyrics in a vertically scrolling column and keeps the active
 * line centered in the visible area. Reading engine.activeLyricIndex and engine.lyrics during
 * composition keys a LaunchedEffect. One frame after each change, it sums per-line heights
 * recorded by each Text's onTextLayout, using an estimate for unmeasured lines, and scrolls by the
 * difference to the computed offset. Half-height spacers around the lines make that offset
 * reachable for the first and last lines.
 */
package id.qq.magenta.ui.player

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.lyrics.SyncedLine
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk
import kotlin.math.roundToInt

@Composable
fun FullPlayerLyrics(engine: PlaybackEngine, modifier: Modifier = Modifier) {
    val lyricListState = rememberScrollState()
    // Together with lastAutoTargetIndex, remembers which list instance and line were last
    // auto-scrolled to, so the effect does not scroll again for the same target.
    var lastAutoLyricLines by remember { mutableStateOf<List<SyncedLine>?>(null) }
    var lastAutoTargetIndex by remember { mutableIntStateOf(-1) }
    val density = LocalDensity.current
    // Fetch currentIndex and lyrics so Compose establishes a change dependency for the state triggers.
    val currentLyricIndex = engine.activeLyricIndex
    val lyricsList = engine.lyrics

    // Per-line measured heights (in px, including vertical padding). -1 = unmeasured.
    // Rebuilt whenever the lyric list changes.
    val lineHeights = remember(lyricsList) { IntArray(lyricsList.size) { -1 } }

    // Matches the 4.dp top plus bottom padding on each lyric Text, because onTextLayout reports
    // only the text's own height.
    val paddingPx = with(density) { 8.dp.toPx() }.roundToInt() // vertical padding per line
    val estimatedPx = with(density) { 28.dp.toPx() }.roundToInt()
    // Mirrors the Column's 24.dp top padding so computed offsets line up with the real layout.
    val topPaddingPx = with(density) { 24.dp.toPx() }.roundToInt()

    LaunchedEffect(lyricsList, currentLyricIndex) {
        // Identity check: a new list instance resets the last target, so its target line is
        // scrolled to even when the index equals the old one.
        if (lastAutoLyricLines !== lyricsList) {
            lastAutoTargetIndex = -1
            lastAutoLyricLines = lyricsList
        }
        if (lyricsList.isEmpty()) return@LaunchedEffect

        val target = if (currentLyricIndex in lyricsList.indices) currentLyricIndex else 0
        if (target == lastAutoTargetIndex) return@LaunchedEffect

        // Wait one frame for pending line measurements.
        withFrameNanos { }

        // Content-layout top edge of the target row; unmeasured lines use the estimate.
        var targetTopPx = topPaddingPx
        // Sums the heights of lines above the target. Because the leading spacer is half the
        // viewport, a scroll value of top padding plus these heights plus half the target's height
        // puts the target's center at the viewport's center.
        for (i in 0 until target) {
            targetTopPx += (if (lineHeights[i] >= 0) lineHeights[i] else estimatedPx)
        }
        val targetHeightPx = if (lineHeights[target] >= 0) lineHeights[target] else estimatedPx
        val targetContentPx = targetTopPx + targetHeightPx / 2
        val scrollDeltaPx = targetContentPx - lyricListState.value

        lastAutoTargetIndex = target
        lyricListState.scrollBy(scrollDeltaPx.toFloat())
    }

    // BoxWithConstraints exposes the available height so the list can be inset by half of it,
    // letting the scrolled-to line sit in the middle of the box.
    BoxWithConstraints(modifier = modifier) {
    val availableHeight: Dp = maxHeight  // already relative to the Box
        val centerInset = availableHeight / 2

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(lyricListState)
            .padding(top = 24.dp)
    ) {
            if (!engine.lyricsLoaded) {
                Text("Loading lyrics…", modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), color = magentaGrey, fontSize = 15.sp)
            } else if (lyricsList.isEmpty()) {
                Text("Lyrics not available for this song.", modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), color = magentaGrey, fontSize = 15.sp)
            } else {
                // Leading spacer lets the FIRST line be centered too (its center scrolls to
                // availableHeight/2). Without it, scrollState 0 parks the first line at the top.
                Spacer(Modifier.height(centerInset))

                // lineHeights is a plain IntArray, so writes from onTextLayout do not trigger
                // recomposition. The effect reads them after its one-frame wait.
                lyricsList.forEachIndexed { index, line ->
                    val isActive = index == currentLyricIndex
                    Text(
                        text = line.text,
                        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                        color = if (isActive) magentaInk else magentaGrey,
                        fontSize = 15.sp,
                        fontWeight = if (isActive) FontWeight.Bold else FontWeight.Normal,
                        onTextLayout = { layoutResult ->
                            // Record total line height (text + vertical padding) for accurate scrolling.
                            lineHeights[index] = layoutResult.size.height + paddingPx
                        }
                    )
                }
                Spacer(Modifier.height(centerInset))
            }
        }
    }
}
