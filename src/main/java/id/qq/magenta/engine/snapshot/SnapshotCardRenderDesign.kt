/*
 * Picks one of three card layouts from the design value and forwards only the already-prepared
 * bitmaps each one needs, so no download happens here.
 */
package id.qq.magenta.engine.snapshot

import android.graphics.Bitmap
import id.qq.magenta.ui.components.Animal

/**
 * Top-level dispatcher. Routes to one of the three per-design render functions
 * with the covers list and `footer` caption passed in already as Bitmaps.
 * Caller must pre-fetch covers (via [fetchSnapshotCovers]) and render the
 * footer before calling — this function never touches the network.
 */
fun renderSnapshotCardDesign(
    data: SnapshotData,
    photo: Bitmap?,
    animal: Animal,
    design: SnapshotCardDesign,
    covers: List<Bitmap?>,
    footer: Bitmap? = null,
    fonts: SnapshotCardFonts? = null,
): Bitmap = when (design) {
    SnapshotCardDesign.DESIGN_1 -> renderSnapshotCardD1(data, photo, animal, footer, fonts)
    // The poster design ignores the photo, animal and fonts, and takes the footer as its header
    // image.
    SnapshotCardDesign.DESIGN_2 -> renderSnapshotCardPoster(data, covers, footer)
    // Only the first cover is used, as the blob, and an empty list passes null.
    SnapshotCardDesign.DESIGN_3 -> renderSnapshotCardFullBleed(data, photo, animal, covers.firstOrNull(), footer)
}
