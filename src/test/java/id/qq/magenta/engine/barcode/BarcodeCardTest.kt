package id.qq.magenta.engine.barcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class BarcodeCardTest {
    // Robolectric's default (legacy) graphics keep no pixels, and its native graphics do not run on Arm Linux:
    // this canvas fills the card's rectangles and pills (the bar tile) into a pixel buffer instead.
    private class RasterCanvas(val w: Int, val h: Int) : Canvas() {
        val argb = IntArray(w * h) { Color.BLACK }
        override fun drawRect(r: RectF, paint: Paint) = fill(r, paint.color)
        override fun drawRoundRect(r: RectF, rx: Float, ry: Float, paint: Paint) = fill(r, paint.color)
        private fun fill(r: RectF, color: Int) {
            for (y in maxOf(0, r.top.toInt()) until minOf(h, r.bottom.toInt()))
                for (x in maxOf(0, r.left.toInt()) until minOf(w, r.right.toInt())) argb[y * w + x] = color
        }
    }

    private fun decode(argb: IntArray, w: Int, h: Int): Long? {
        val gray = bitmapToBarcodeGray(Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888))
        return decodeBarcodeGray(gray.gray, gray.width, gray.height)
    }

    @Test
    fun songCardBarsDecodeBackToTheTrackIdAndAPictureWithoutCodeToNone() {
        val trackId = BarcodeTrackIdFromSongIdKt.barcodeTrackIdFromSongId("dz:3135556")!!
        val card = RasterCanvas(SHARE_W, SHARE_H)
        drawShareCardTicket(card)
        drawShareCardCover(card, null)
        drawShareCardBars(card, trackId)
        assertEquals(3135556L, decode(card.argb, SHARE_W, SHARE_H))

        val noCode = RasterCanvas(SHARE_W, SHARE_H)
        drawShareCardTicket(noCode)
        drawShareCardCover(noCode, null)
        assertNull(decode(noCode.argb, SHARE_W, SHARE_H))
    }

    private companion object {
        const val SHARE_W = ShareCardGeometryKt.SHARE_CARD_WIDTH_PX
        const val SHARE_H = ShareCardGeometryKt.SHARE_CARD_HEIGHT_PX
    }
}
