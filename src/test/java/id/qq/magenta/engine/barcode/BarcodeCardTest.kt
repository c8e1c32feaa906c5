/*
 * Renders a song share card and reads its barcode back. bitmapToBarcodeGray turns a bitmap into a
 * gray buffer with its width and height, and decodeBarcodeGray gives the decoded track id or null.
 * NATIVE graphics mode makes the rendering draw real pixels to decode.
 */
package id.qq.magenta.engine.barcode

import android.graphics.Bitmap
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodeCardTest {
    private fun decode(picture: Bitmap): Long? = bitmapToBarcodeGray(picture).let { decodeBarcodeGray(it.gray, it.width, it.height) }

    @Test
    fun songCardDecodesBackToTheTrackIdAndItsPartAboveTheBarsToNone() {
        val trackId = BarcodeTrackIdFromSongIdKt.barcodeTrackIdFromSongId("dz:3135556")!!
        val card = renderShareCardBitmap(trackId, "Coastal Calm", "Artist", "3:05", null, null)
        // The round trip gives back the number in the song id.
        assertEquals(3135556L, decode(card))
        // The ticket, cover and texts stand above y 41 cm; the bars start at 44.26 cm.
        assertNull(decode(Bitmap.createBitmap(card, 0, 0, card.width, ShareCardGeometryKt.shareCardCm(41f).toInt())))
    }

    @Test
    fun anHourLongSongsCardPadsItsMinutes() {
        // An hour-long duration keeps two-digit minutes and seconds, with spaces around each
        // colon.
        assertEquals("1 : 05 : 09", shareCardDurationText("1:05:09"))
    }
}
