/*
 * Draws the bottom-left listening total: a black "LISTENED" label, an orange outlined oval, and
 * the formatted minutes centred inside the oval in bold orange.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

public final class SnapshotCardD2ListenedKt {
   public static final void drawSnapshotD2Listened(Canvas canvas, SnapshotData data) {
      Paint label = new Paint();
      label.setColor(Color.BLACK);
      label.setTextSize(40.0F);
      label.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
      label.setLetterSpacing(0.08F);
      label.setTextAlign(Paint.Align.LEFT);
      label.setAntiAlias(true);
      canvas.drawText("LISTENED", 99.0F, 1680.0F, label);
      Paint ring = new Paint();
      ring.setColor(SnapshotCardDrawKt.getSNAPSHOT_D2_ORANGE());
      ring.setStyle(Paint.Style.STROKE);
      ring.setStrokeWidth(4.0F);
      ring.setAntiAlias(true);
      // The oval is 252 wide and 140 tall, with its centre x at 191; the width of 230 passed to
      // fitTextToWidth stays inside that span.
      RectF rr = new RectF(65.0F, 1705.0F, 317.0F, 1845.0F);
      canvas.drawOval(rr, ring);
      Paint num = new Paint();
      num.setColor(SnapshotCardDrawKt.getSNAPSHOT_D2_ORANGE());
      num.setTextSize(72.0F);
      num.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      num.setAntiAlias(true);
      String mins = SnapshotCardD2MinutesKt.formatSnapshotD2Minutes(data.getTotalSeconds());
      SnapshotCardDrawKt.fitTextToWidth(num, mins, 230.0F, 72.0F);
      // Baseline 1798 is 23 below the oval's centre y of 1775, because drawText places the glyphs'
      // baseline at y, not their middle.
      SnapshotCardDrawKt.drawCenteredText(canvas, num, mins, rr.centerX(), 1798.0F);
   }
}
