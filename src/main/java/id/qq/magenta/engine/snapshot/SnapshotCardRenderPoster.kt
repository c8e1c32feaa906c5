/*
 * Renders the second card design onto a 1080x1920 ARGB bitmap, painting covers, decor, period, the
 * listened block and the table in turn on one Canvas.
 */
package id.qq.magenta.engine.snapshot

import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * Cover photos + decor + period + LISTENED + TABLE, with the header image
 * drawn last.
 */
fun renderSnapshotCardPoster(
    data: SnapshotData,
    covers: List<Bitmap?>,
    headerImage: Bitmap? = null,
): Bitmap {
    val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
    val c = Canvas(bitmap)
    drawSnapshotD2Background(c)
    drawSnapshotD2Decor(c)
    drawSnapshotD2Photos(c, covers)
    drawSnapshotD2Period(c, data.period)
    drawSnapshotD2Listened(c, data)
    drawSnapshotD2Table(c, data)
    // The header is drawn last so the header image overlays everything beneath it.
    drawSnapshotD2Header(c, headerImage)
    return bitmap
}
