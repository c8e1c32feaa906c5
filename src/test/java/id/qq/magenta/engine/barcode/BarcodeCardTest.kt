package id.qq.magenta.engine.barcode

import android.graphics.Bitmap
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class BarcodeCardTest {
    private fun decode(argb: IntArray, w: Int, h: Int): Long? {
        val gray = bitmapToBarcodeGray(Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888))
        return decodeBarcodeGray(gray.gray, gray.width, gray.height)
    }

    @Test
    fun songCardBarsDecodeBackToTheTrackIdAndAPictureWithoutCodeToNone() {
        val trackId = BarcodeTrackIdFromSongIdKt.barcodeTrackIdFromSongId("dz:3135556")!!
        assertEquals(3135556L, decode(shareCardPixels(trackId), SHARE_W, SHARE_H))
        assertNull(decode(shareCardPixels(null), SHARE_W, SHARE_H))
    }

    private companion object {
        const val SHARE_W = ShareCardGeometryKt.SHARE_CARD_WIDTH_PX
        const val SHARE_H = ShareCardGeometryKt.SHARE_CARD_HEIGHT_PX
    }
}
