/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them.
 */
package id.qq.magenta.engine.barcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface

fun drawShareCardTicket(c: Canvas) = ShareCardDrawTicketKt.drawShareCardTicket(c)
fun drawShareCardText(c: Canvas, text: String, paint: Paint, yCm: Float, boxHeightCm: Float) = ShareCardDrawTextKt.drawShareCardText(c, text, paint, yCm, boxHeightCm)
fun shareCardTextPaint(typeface: Typeface?, fontPt: Float): Paint = ShareCardDrawTextKt.shareCardTextPaint(typeface, fontPt)
fun drawShareCardCover(c: Canvas, cover: Bitmap?) = ShareCardDrawCoverKt.drawShareCardCover(c, cover)
fun shareCardCm(cm: Float): Float = ShareCardGeometryKt.shareCardCm(cm)
fun shareCardFitText(text: String, maxW: Float, measure: (String) -> Float): String = ShareCardTruncateKt.shareCardFitText(text, maxW, measure)
fun shareCardTitleLine(title: String, durationText: String, maxW: Float, measure: (String) -> Float): String = ShareCardTruncateKt.shareCardTitleLine(title, durationText, maxW, measure)
fun drawShareCardBars(c: Canvas, trackId: Long) = ShareCardDrawBarsKt.drawShareCardBars(c, trackId)
fun decodeBarcodeGray(gray: IntArray, width: Int, height: Int): Long? = BarcodeDecodeGrayKt.decodeBarcodeGray(gray, width, height)
