/*
 * Builds the listening-stats screen from the store's play log: the selected period and the log's
 * events go into computeSnapshot, and the resulting SnapshotData drives the cover fetch, the
 * scrolling stats, the card preview and the share button. The period, design, sharing and
 * shareFailed values are local Compose state. The share tap runs off the main thread and hands its
 * Boolean result back on Main, where it clears the busy flag and sets the error line.
 */
package id.qq.magenta.ui.components.snapshot

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.engine.snapshot.SnapshotCardDesign
import id.qq.magenta.engine.snapshot.SnapshotData
import id.qq.magenta.engine.snapshot.SnapshotPeriod
import id.qq.magenta.engine.snapshot.computeSnapshot
import id.qq.magenta.engine.snapshot.fetchSnapshotCovers
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.ListeningHistoryStore
import id.qq.magenta.ui.theme.MagentaAccent
import id.qq.magenta.ui.theme.MagentaGrey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Snapshot screen body. Owns the selected period, recomputes the snapshot
// whenever that period or the play log changes, and fetches artwork when the
// top songs change. The card preview and the "Share card" button stay below
// the scrolling stats.
@Composable
fun SnapshotContent(
    historyStore: ListeningHistoryStore,
    profilePhoto: Bitmap?,
    animal: Animal,
    modifier: Modifier = Modifier,
    // Optional: forwarded to the cover fetch and the card renderer.
    resolveCoverUrl: ((String) -> String?)? = null,
) {
    // Starts at THIRTY_DAYS, and remember keeps the choice across recompositions. Each chip tap
    // writes here, which changes a key of the snapshot below.
    var period by remember { mutableStateOf(SnapshotPeriod.THIRTY_DAYS) }
    val events = historyStore.events
    // Recomputes only when events or period changes. The current time is read once per recompute,
    // so while both keys stay the same, the window does not move forward even as the clock does.
    val data: SnapshotData = remember(events, period) {
        computeSnapshot(events, period, System.currentTimeMillis())
    }

    // Fetch artwork off the main thread whenever the top-5 set changes.
    LaunchedEffect(data.topSongs) {
        // The effect restarts whenever topSongs stops being equal to its previous value, and the
        // running fetch is cancelled. An empty list skips the network work.
        if (data.topSongs.isNotEmpty()) {
            // The return value is ignored, so the fetch is run only for its side effects.
            // Dispatchers.IO keeps the blocking work off the main thread.
            withContext(Dispatchers.IO) { fetchSnapshotCovers(data.topSongs, resolveCoverUrl) }
        }
    }

    // Read during composition because CompositionLocals cannot be read inside the click lambda. It
    // is then captured for the share call.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Does two jobs: it rejects repeat taps in onClick and disables the button, so a second card
    // cannot be started while one is being built.
    var sharing by remember { mutableStateOf(false) }
    var shareFailed by remember { mutableStateOf(false) }
    // The preview and the share call both read this one value, so the shared card uses the design
    // the user sees selected.
    var design by remember { mutableStateOf(SnapshotCardDesign.DESIGN_1) }

    // The layout has three stacked regions, and only the middle one scrolls. Because of
    // weight(1f), the footer keeps its natural height and stays visible however long the stats
    // get.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Period control pinned above the scrollable region.
        Box(modifier = Modifier.padding(horizontal = 24.dp), contentAlignment = Alignment.TopStart) {
            SnapshotPeriodChips(selected = period, onSelect = { period = it })
        }

        // Scrollable body: total card plus top songs, top artists and album.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With no events in the period, only the empty state appears. The hint under the share
            // button also needs hasAnyEvent, so it stays hidden in this case.
            if (!data.hasAnyEvent) {
                SnapshotEmptyState()
            } else {
                SnapshotTotalCard(data = data)
                if (data.topSongs.isEmpty()) {
                    // Heard something, but nothing crossed the play threshold yet.
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = "No song counts as a play yet — a song counts when you listen " +
                            "for at least 30 seconds or to the end. The minutes above still " +
                            "count everything you heard.",
                        color = MagentaGrey,
                        fontSize = 14.sp,
                    )
                } else {
                    // Artists and album are shown only when at least one song has counted as a
                    // play. These sections are never tested on their own.
                    SnapshotTopSongsSection(topSongs = data.topSongs)
                    SnapshotTopArtistsSection(topArtists = data.topArtists)
                    SnapshotTopAlbumSection(topAlbum = data.topAlbum)
                }
                Spacer(Modifier.height(20.dp))
                // Shown under both the filled and the "no play yet" layouts, because it sits
                // outside the topSongs check.
                Text(
                    text = "Stats have been recorded since the v1.3.0 update was installed. " +
                        "Plays before that were not recorded.",
                    color = MagentaGrey,
                    fontSize = 12.sp,
                )
                Spacer(Modifier.height(24.dp))
            }
        }

        // Pinned below the scroller: design preview, design picker and share button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This uses the same condition as the button's enabled flag, so the preview and the
            // design picker only appear when a card can actually be shared.
            if (data.topSongs.isNotEmpty()) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    SnapshotDesignPreview(
                        data = data,
                        bitmap = profilePhoto,
                        animal = animal,
                        design = design,
                        resolveCoverUrl = resolveCoverUrl,
                    )
                }
                Spacer(Modifier.height(12.dp))
                SnapshotDesignChips(selected = design, onSelect = { design = it })
            }

            // The state is set in order. The guard comes first, then sharing flips at once to
            // block repeat taps, then shareFailed clears so an old error hides during the new try.
            // The coroutine captures data and design as they are at tap time.
            Button(
                onClick = {
                    if (sharing) return@Button
                    sharing = true
                    shareFailed = false
                    scope.launch(Dispatchers.Default) {
                        // A false result means no card was shared and turns on the error line
                        // below. The scope comes from rememberCoroutineScope, so leaving the
                        // screen cancels this work.
                        val ok = shareSnapshotCard(
                            context = context,
                            data = data,
                            bitmap = profilePhoto,
                            animal = animal,
                            design = design,
                            resolveCoverUrl = resolveCoverUrl,
                        )
                        // Compose state is written back on Main, so the label, enabled flag and
                        // error text update together once the share call returns.
                        withContext(Dispatchers.Main) {
                            sharing = false
                            shareFailed = !ok
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = data.topSongs.isNotEmpty() && !sharing,
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MagentaAccent,
                    contentColor = Color.White,
                    disabledContainerColor = Color.Unspecified,
                    disabledContentColor = Color.Unspecified,
                ),
            ) {
                // The label switches to the busy text for the whole time sharing is true.
                Text(
                    text = if (sharing) "Making card…" else "Share card",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // Explain a disabled share button instead of leaving it silently greyed out.
            if (data.topSongs.isEmpty() && data.hasAnyEvent) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = "Sharing is available once a song counts as a play.",
                    color = MagentaGrey,
                    fontSize = 12.sp,
                )
            }
            // This stays visible until the next tap, since only onClick resets shareFailed. A
            // period or design change alone does not clear it.
            if (shareFailed) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = "Could not make the card, try again.",
                    color = MagentaAccent,
                    fontSize = 12.sp,
                )
            }
        }
    }
}
