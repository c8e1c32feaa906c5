/*
 * Renders the third card design onto a 1080x1920 ARGB bitmap. The layers are painted in call order
 * on one Canvas, so each later layer covers the earlier ones.
 */
package id.qq.magenta.engine.snapshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import id.qq.magenta.ui.components.Animal

/**
 * Big "blob" framing the character + header label + stat box +
 * footer caption strip.
 */
fun renderSnapshotCardFullBleed(
    data: SnapshotData,
    photo: Bitmap?,
    animal: Animal,
    blob: Bitmap?,
    footer: Bitmap? = null,
): Bitmap {
    val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
    val c = Canvas(bitmap)
    drawSnapshotD3Background(c)
    drawSnapshotD3Frame(c)
    drawSnapshotD3Doodles(c)
    drawSnapshotD3Header(c, data.period)
    drawSnapshotD3Blob(c, blob)
    // The picture is centred at x 535, y 800 (560 plus 240) with a radius of 250, in a white
    // ring and without the glow. It is drawn after the blob so it sits on top of it.
    drawSnapshotProfilePicture(
        c, photo, animal,
        cx = 535f, cy = 560f + 240f,
        radius = 250f,
        borderColor = Color.WHITE,
        withShadow = false,
    )
    drawSnapshotD3StatBox(c, data)
    drawSnapshotD3Footer(c, footer)
    return bitmap
}
