/*
 * Renders the first card design into a new 1080x1920 ARGB bitmap. It hands one Canvas to a fixed
 * sequence of draw helpers, and each helper paints over what came before.
 */
package id.qq.magenta.engine.snapshot

import android.graphics.Bitmap
import android.graphics.Canvas
import id.qq.magenta.ui.components.Animal

/**
 * Main character in the photo well + pill period + column TABLE +
 * LISTENED pill + footer caption bar.
 *
 * `footer` is the pre-rendered caption bitmap, drawn last on top of the card.
 */
fun renderSnapshotCardD1(
    data: SnapshotData,
    photo: Bitmap?,
    animal: Animal,
    footer: Bitmap? = null,
    fonts: SnapshotCardFonts? = null,
): Bitmap {
    val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
    val c = Canvas(bitmap)
    drawSnapshotD1Background(c, fonts)
    drawSnapshotD1Card(c)
    drawSnapshotD1Photo(c, photo, animal)
    drawSnapshotD1Period(c, data.period, fonts)
    drawSnapshotD1Table(c, data, fonts)
    drawSnapshotD1Listened(c, data, fonts)
    // The footer is drawn last so the caption bitmap overlays the photo, table and pill underneath
    // it.
    drawSnapshotD1Footer(c, footer, fonts)
    return bitmap
}
