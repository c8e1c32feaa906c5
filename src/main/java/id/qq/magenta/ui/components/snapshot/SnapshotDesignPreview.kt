/*
 * Builds a small still preview of one snapshot card. The composable keeps the rendered Bitmap and
 * a loading flag in Compose state and loads the logo and fonts once. A keyed coroutine reruns
 * whenever the data, design, photo or animal changes: it fetches covers on IO, renders the card on
 * Default and stores the result, which recomposes the box to show the image. A text or small badge
 * overlays the box while work is in progress, and the last bitmap is recycled when the composable
 * leaves composition.
 */
package id.qq.magenta.ui.components.snapshot

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.engine.snapshot.SnapshotCardDesign
import id.qq.magenta.engine.snapshot.SnapshotCardFonts
import id.qq.magenta.engine.snapshot.SnapshotData
import id.qq.magenta.engine.snapshot.fetchSnapshotCovers
import id.qq.magenta.engine.snapshot.loadSnapshotCardFonts
import id.qq.magenta.engine.snapshot.loadSnapshotLogoBitmap
import id.qq.magenta.engine.snapshot.renderSnapshotCardDesign
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.theme.magentaDivider
import id.qq.magenta.ui.theme.magentaGrey
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Pre-renders a single (data, animal, design) snapshot card off the main thread and shows it
 * as a still image.
 *
 * DESIGN_2 and DESIGN_3 fetch album covers for the top songs before rendering; DESIGN_1 uses none.
 */
@Composable
fun SnapshotDesignPreview(
    data: SnapshotData,
    bitmap: Bitmap?,
    animal: Animal,
    design: SnapshotCardDesign,
    resolveCoverUrl: ((String) -> String?)? = null,
    modifier: Modifier = Modifier,
) {
    // Each successful render replaces this bitmap, and a failed one leaves it as is, so the old
    // image stays visible until a new one is ready.
    var rendered by remember { mutableStateOf<Bitmap?>(null) }
    // Drives only the overlay. It is true for the whole of each render attempt, whether the
    // attempt succeeds or fails.
    var loading by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Keyless remember loads the logo and fonts once, when the composable enters composition, and
    // every later render reuses them.
    val logo = remember { loadSnapshotLogoBitmap(context) }
    val fonts = remember { loadSnapshotCardFonts(context) }

    // Recycle on dispose: hold a rememberUpdatedState reference to the current `rendered`
    // so the DisposableEffect's cleanup always reads the latest value (would otherwise
    // capture an old null).
    val latestRendered = rememberUpdatedState(rendered)
    // The Unit key sets this effect up once, so its cleanup runs only when the composable leaves
    // composition, not after each re-render.
    DisposableEffect(Unit) {
        onDispose {
            latestRendered.value?.recycle()
        }
    }

    // Re-render whenever the data, design, photo or animal changes: covers are fetched on IO,
    // the card itself is drawn on Default.
    LaunchedEffect(data, design, bitmap, animal) {
        // The flag is set before the cover fetch, so the overlay also covers network time, not
        // just drawing.
        loading = true
        try {
            val covers = withContext(Dispatchers.IO) { snapshotDesignCovers(data, design, resolveCoverUrl) }
            // The assignment runs only after the render returns, so an exception in either stage
            // skips it.
            rendered = withContext(Dispatchers.Default) {
                renderSnapshotCardDesign(data, bitmap, animal, design, covers, logo, fonts)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed render keeps the previous preview, if any.
        } finally {
            // The finally block clears the flag even when fetching or rendering throws, so the
            // overlay never stays stuck; a cancelled job leaves it to the render that replaced it.
            if (isActive) loading = false
        }
    }
    // ImageBitmap is a value wrapper around the android Bitmap — wrap once per render
    // so repeated draws don't allocate.
    val imageBitmap: ImageBitmap? = remember(rendered) { rendered?.asImageBitmap() }
    // A width of 160 dp at an aspect ratio of 0.5625 gives a height of 160 / 0.5625 ≈ 284.4 dp.
    Box(
        modifier = modifier
            .width(160.dp)
            .aspectRatio(0.5625f) // 9:16 portrait
            .clip(RoundedCornerShape(12.dp))
            .background(magentaDivider, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Render the previous bitmap underneath a loading badge so swapping animals/designs doesn't
        // flash a blank slate — the new bitmap replaces this once the LaunchedEffect resolves.
        if (imageBitmap != null) {
            // fillMaxSize stretches the card across the whole clipped box.
            Image(
                bitmap = imageBitmap,
                contentDescription = "Card preview ${design.label}",
                modifier = Modifier.fillMaxSize(),
            )
        }
        if (loading) {
            // With no image yet, centred text fills the empty box; once a previous render exists,
            // a small badge at the bottom is drawn over it instead.
            if (imageBitmap == null) {
                Text("Loading preview\u2026", color = magentaGrey, fontSize = 12.sp)
            } else {
                Box(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(8.dp)
                        .background(Color.Black.copy(alpha = 0.55f), RoundedCornerShape(10.dp))
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                    contentAlignment = Alignment.TopStart,
                ) { Text("Loading\u2026", color = Color.White, fontSize = 11.sp) }
            }
        }
    }
}

/** The covers a design draws, fetched for its top songs; blocking, so callers run it on IO. */
internal fun snapshotDesignCovers(data: SnapshotData, design: SnapshotCardDesign, resolveCoverUrl: ((String) -> String?)?): List<Bitmap?> =
    when (design) {
        SnapshotCardDesign.DESIGN_1 -> emptyList()
        // take caps the request at three songs and returns fewer if fewer exist, so
        // two top songs give two covers and an empty list gives none.
        SnapshotCardDesign.DESIGN_2 -> fetchSnapshotCovers(data.topSongs.take(3), resolveCoverUrl, true)
        // This design asks for the cover of the top song only.
        SnapshotCardDesign.DESIGN_3 -> fetchSnapshotCovers(data.topSongs.take(1), resolveCoverUrl, true)
    }
