/*
 * Draws the large period lettering: "SNAP" near the top, "SHOT" right-aligned to x 1015, and
 * between them either "ALL" over "TIME" for ALL_TIME, or "LAST", a two-digit day count and "DAYS"
 * for other periods. Each word gets its own bold orange paint, and the large words pass through
 * fitTextToWidth along with their starting size, so long text can be reduced.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public final class SnapshotCardD2PeriodKt {
   public static final void drawSnapshotD2Period(Canvas canvas, SnapshotPeriod period) {
      Paint big = new Paint();
      big.setColor(SnapshotCardDrawKt.getSNAPSHOT_D2_ORANGE());
      big.setTextSize(250.0F);
      big.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      big.setTextAlign(Paint.Align.LEFT);
      big.setAntiAlias(true);
      SnapshotCardDrawKt.fitTextToWidth(big, "SNAP", 700.0F, 250.0F);
      canvas.drawText("SNAP", 55.0F, 545.0F, big);
      Paint small = new Paint();
      small.setColor(SnapshotCardDrawKt.getSNAPSHOT_D2_ORANGE());
      small.setTextSize(64.0F);
      small.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      small.setTextAlign(Paint.Align.LEFT);
      small.setAntiAlias(true);
      Paint med = new Paint();
      med.setColor(SnapshotCardDrawKt.getSNAPSHOT_D2_ORANGE());
      med.setTextSize(230.0F);
      med.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      med.setTextAlign(Paint.Align.LEFT);
      med.setAntiAlias(true);
      if (period == SnapshotPeriod.ALL_TIME) {
         canvas.drawText("ALL", 110.0F, 1255.0F, small);
         SnapshotCardDrawKt.fitTextToWidth(med, "TIME", 340.0F, 230.0F);
         canvas.drawText("TIME", 110.0F, 1445.0F, med);
      } else {
         Integer days = period.getDays();
         // A period with no day count falls back to 7.
         int num = days != null ? days : 7;
         String count;
         // Single-digit counts get a leading zero so the slot shows two digits; for example, 7
         // becomes "07" while 30 stays "30".
         if (num < 10) {
            count = "0" + num;
         } else {
            count = String.valueOf(num);
         }

         canvas.drawText("LAST", 110.0F, 1255.0F, small);
         SnapshotCardDrawKt.fitTextToWidth(med, count, 340.0F, 230.0F);
         canvas.drawText(count, 110.0F, 1445.0F, med);
         Paint daysPaint = new Paint();
         daysPaint.setColor(SnapshotCardDrawKt.getSNAPSHOT_D2_ORANGE());
         daysPaint.setTextSize(110.0F);
         daysPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
         daysPaint.setTextAlign(Paint.Align.LEFT);
         daysPaint.setAntiAlias(true);
         canvas.drawText("DAYS", 110.0F, 1570.0F, daysPaint);
      }

      Paint shot = new Paint();
      shot.setColor(SnapshotCardDrawKt.getSNAPSHOT_D2_ORANGE());
      shot.setTextSize(230.0F);
      shot.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      // With right alignment, 1015 is where the word ends, so any narrowing by fitTextToWidth
      // keeps the right edge fixed.
      shot.setTextAlign(Paint.Align.RIGHT);
      shot.setAntiAlias(true);
      SnapshotCardDrawKt.fitTextToWidth(shot, "SHOT", 560.0F, 230.0F);
      canvas.drawText("SHOT", 1015.0F, 1445.0F, shot);
   }
}
