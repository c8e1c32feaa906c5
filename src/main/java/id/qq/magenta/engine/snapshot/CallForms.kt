/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them.
 */
package id.qq.magenta.engine.snapshot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.ListenEvent

val SNAPSHOT_PINK: Int get() = SnapshotCardDrawKt.getSNAPSHOT_PINK()
fun drawSnapshotD1Background(c: Canvas, fonts: SnapshotCardFonts?) = SnapshotCardD1BackgroundKt.drawSnapshotD1Background(c, fonts)
fun drawSnapshotD1Card(c: Canvas) = SnapshotCardD1CardKt.drawSnapshotD1Card(c)
fun drawSnapshotD1Photo(c: Canvas, photo: Bitmap?, animal: Animal) = SnapshotCardD1PhotoKt.drawSnapshotD1Photo(c, photo, animal)
fun drawSnapshotD1Period(c: Canvas, period: SnapshotPeriod, fonts: SnapshotCardFonts?) = SnapshotCardD1PeriodKt.drawSnapshotD1Period(c, period, fonts)
fun drawSnapshotD1Table(c: Canvas, data: SnapshotData, fonts: SnapshotCardFonts?) = SnapshotCardD1TableKt.drawSnapshotD1Table(c, data, fonts)
fun drawSnapshotD1Listened(c: Canvas, data: SnapshotData, fonts: SnapshotCardFonts?) = SnapshotCardD1ListenedKt.drawSnapshotD1Listened(c, data, fonts)
fun drawSnapshotD1Footer(c: Canvas, footer: Bitmap?, fonts: SnapshotCardFonts?) = SnapshotCardD1FooterKt.drawSnapshotD1Footer(c, footer, fonts)
fun drawSnapshotD2Background(c: Canvas) = SnapshotCardD2BackgroundKt.drawSnapshotD2Background(c)
fun drawSnapshotD2Decor(c: Canvas) = SnapshotCardD2DecorKt.drawSnapshotD2Decor(c)
fun drawSnapshotD2Photos(c: Canvas, covers: List<Bitmap?>) = SnapshotCardD2PhotosKt.drawSnapshotD2Photos(c, covers)
fun drawSnapshotD2Period(c: Canvas, period: SnapshotPeriod) = SnapshotCardD2PeriodKt.drawSnapshotD2Period(c, period)
fun drawSnapshotD2Listened(c: Canvas, data: SnapshotData) = SnapshotCardD2ListenedKt.drawSnapshotD2Listened(c, data)
fun drawSnapshotD2Table(c: Canvas, data: SnapshotData) = SnapshotCardD2TableKt.drawSnapshotD2Table(c, data)
fun drawSnapshotD2Header(c: Canvas, headerImage: Bitmap?) = SnapshotCardD2HeaderKt.drawSnapshotD2Header(c, headerImage)
fun drawSnapshotD3Background(c: Canvas) = SnapshotCardD3BackgroundKt.drawSnapshotD3Background(c)
fun drawSnapshotD3Frame(c: Canvas) = SnapshotCardD3FrameKt.drawSnapshotD3Frame(c)
fun drawSnapshotD3Doodles(c: Canvas) = SnapshotCardD3DoodlesKt.drawSnapshotD3Doodles(c)
fun drawSnapshotD3Header(c: Canvas, period: SnapshotPeriod) = SnapshotCardD3HeaderKt.drawSnapshotD3Header(c, period)
fun drawSnapshotD3Blob(c: Canvas, blob: Bitmap?) = SnapshotCardD3BlobKt.drawSnapshotD3Blob(c, blob)
fun drawSnapshotD3StatBox(c: Canvas, data: SnapshotData) = SnapshotCardD3StatBoxKt.drawSnapshotD3StatBox(c, data)
fun drawSnapshotD3Footer(c: Canvas, footer: Bitmap?) = SnapshotCardD3FooterKt.drawSnapshotD3Footer(c, footer)
fun computeSnapshot(events: List<ListenEvent>, period: SnapshotPeriod, now: Long): SnapshotData = SnapshotComputeKt.computeSnapshot(events, period, now)
fun formatListenedTime(seconds: Int): String = SnapshotFormatMinutesKt.formatListenedTime(seconds)
fun loadSnapshotCardFonts(context: Context): SnapshotCardFonts = SnapshotCardLoadFontsKt.loadSnapshotCardFonts(context)
fun loadSnapshotLogoBitmap(context: Context): Bitmap? = SnapshotLogoBitmapKt.loadSnapshotLogoBitmap(context)
