/*
 * Builds one fixed-size share card bitmap by drawing onto a canvas in layers. It draws the ticket
 * background, the brand label and the cover, then the artist and the title-with-duration, both
 * shortened to fit their widths. It finishes with bars whose look depends on trackId.
 */
package id.qq.magenta.engine.barcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface

fun renderShareCardBitmap(
    trackId: Long,
    title: String,
    artist: String,
    duration: String,
    cover: Bitmap?,
    typeface: Typeface?,
): Bitmap {
    val bitmap = Bitmap.createBitmap(1587, 2244, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    // The ticket is drawn first because every later call paints over what is already on the
    // canvas.
    drawShareCardTicket(canvas)
    drawShareCardText(canvas, "MAGENTA", shareCardTextPaint(typeface, 42f), 7.02f, 1.77f)
    drawShareCardCover(canvas, cover)
    val artistPaint = shareCardTextPaint(typeface, 72f)
    // The measuring lambda uses the same paint that draws the text, so the fitted width matches
    // the width actually drawn.
    drawShareCardText(
        canvas,
        shareCardFitText(artist, shareCardCm(29.9f)) { text ->
            artistPaint.measureText(text)
        },
        artistPaint,
        28.18f,
        3.04f,
    )
    val titlePaint = shareCardTextPaint(typeface, 80f)
    drawShareCardText(
        canvas,
        shareCardTitleLine(title, shareCardDurationText(duration), shareCardCm(25f)) { text ->
            titlePaint.measureText(text)
        },
        titlePaint,
        33.94f,
        3.38f,
    )
    // trackId is used only here, so only the bars change from track to track.
    drawShareCardBars(canvas, trackId)
    return bitmap
}
