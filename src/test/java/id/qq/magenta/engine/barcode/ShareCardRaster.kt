/*
 * Test helper: the share card drawn into pixels. Robolectric's default (legacy) graphics keep no pixels, and its
 * native graphics do not run on Arm Linux: RasterCanvas fills the card's rectangles and pills (the bar tile) into
 * a pixel buffer instead.
 */
package id.qq.magenta.engine.barcode

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

internal class RasterCanvas(val w: Int, val h: Int) : Canvas() {
    val argb = IntArray(w * h) { Color.BLACK }
    override fun drawRect(r: RectF, paint: Paint) = fill(r, paint.color)
    override fun drawRoundRect(r: RectF, rx: Float, ry: Float, paint: Paint) = fill(r, paint.color)
    private fun fill(r: RectF, color: Int) {
        for (y in maxOf(0, r.top.toInt()) until minOf(h, r.bottom.toInt()))
            for (x in maxOf(0, r.left.toInt()) until minOf(w, r.right.toInt())) argb[y * w + x] = color
    }
}

/** The share card as the app draws it (ticket, cover without a picture, and the bars of [trackId] unless null), as ARGB pixels. */
internal fun shareCardPixels(trackId: Long?): IntArray {
    val card = RasterCanvas(ShareCardGeometryKt.SHARE_CARD_WIDTH_PX, ShareCardGeometryKt.SHARE_CARD_HEIGHT_PX)
    drawShareCardTicket(card)
    drawShareCardCover(card, null)
    if (trackId != null) drawShareCardBars(card, trackId)
    return card.argb
}
