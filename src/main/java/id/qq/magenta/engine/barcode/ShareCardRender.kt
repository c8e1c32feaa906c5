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
    val bitmap = Bitmap.createBitmap(ShareCardGeometryKt.SHARE_CARD_WIDTH_PX, ShareCardGeometryKt.SHARE_CARD_HEIGHT_PX, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    // The ticket is drawn first because every later call paints over what is already on the
    // canvas.
    drawShareCardTicket(canvas)
    drawShareCardText(canvas, "MAGENTA", shareCardTextPaint(typeface, ShareCardGeometryKt.SHARE_CARD_WORDMARK_PT), ShareCardGeometryKt.SHARE_CARD_WORDMARK_BOX_Y_CM, ShareCardGeometryKt.SHARE_CARD_WORDMARK_BOX_H_CM)
    drawShareCardCover(canvas, cover)
    val artistPaint = shareCardTextPaint(typeface, ShareCardGeometryKt.SHARE_CARD_ARTIST_PT)
    // The measuring lambda uses the same paint that draws the text, so the fitted width matches
    // the width actually drawn.
    drawShareCardText(
        canvas,
        shareCardFitText(artist, shareCardCm(ShareCardGeometryKt.SHARE_CARD_ARTIST_MAX_W_CM)) { text ->
            artistPaint.measureText(text)
        },
        artistPaint,
        ShareCardGeometryKt.SHARE_CARD_ARTIST_BOX_Y_CM,
        ShareCardGeometryKt.SHARE_CARD_ARTIST_BOX_H_CM,
    )
    val titlePaint = shareCardTextPaint(typeface, ShareCardGeometryKt.SHARE_CARD_TITLE_PT)
    drawShareCardText(
        canvas,
        shareCardTitleLine(title, shareCardDurationText(duration), shareCardCm(ShareCardGeometryKt.SHARE_CARD_TITLE_MAX_W_CM)) { text ->
            titlePaint.measureText(text)
        },
        titlePaint,
        ShareCardGeometryKt.SHARE_CARD_TITLE_BOX_Y_CM,
        ShareCardGeometryKt.SHARE_CARD_TITLE_BOX_H_CM,
    )
    // trackId is used only here, so only the bars change from track to track.
    drawShareCardBars(canvas, trackId)
    return bitmap
}
