/*
 * Draws a two-column table of the top three artists and songs: a black frame split by a header
 * rule at y 1715 and a column rule at x 707, the column titles, then up to three ranked,
 * upper-cased rows per column in bold orange. Both columns share one row paint, and fitTextToWidth
 * sizes each row before it is drawn.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SnapshotCardD2TableKt {
   public static final void drawSnapshotD2Table(Canvas canvas, SnapshotData data) {
      RectF outer = new RectF(374.0F, 1630.0F, 1040.0F, 1900.0F);
      Paint frame = new Paint();
      frame.setColor(Color.BLACK);
      frame.setStyle(Paint.Style.STROKE);
      frame.setStrokeWidth(3.0F);
      frame.setAntiAlias(true);
      canvas.drawRect(outer, frame);
      Paint rule = new Paint();
      rule.setColor(Color.BLACK);
      rule.setStrokeWidth(3.0F);
      rule.setAntiAlias(true);
      canvas.drawLine(374.0F, 1715.0F, 1040.0F, 1715.0F, rule);
      canvas.drawLine(707.0F, 1630.0F, 707.0F, 1900.0F, rule);
      Paint colHead = new Paint();
      colHead.setColor(Color.BLACK);
      colHead.setTextSize(38.0F);
      colHead.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
      colHead.setLetterSpacing(0.06F);
      colHead.setAntiAlias(true);
      // 540 and 873 are the rounded midpoints of the two columns, which run from 374 to 707 and
      // from 707 to 1040.
      SnapshotCardDrawKt.drawCenteredText(canvas, colHead, "TOP ARTIST", 540.0F, 1692.0F);
      SnapshotCardDrawKt.drawCenteredText(canvas, colHead, "TOP SONG", 873.0F, 1692.0F);
      Paint row = new Paint();
      row.setColor(SnapshotCardDrawKt.getSNAPSHOT_D2_ORANGE());
      row.setTextSize(54.0F);
      row.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      row.setTextAlign(Paint.Align.LEFT);
      row.setAntiAlias(true);
      List baselines = CollectionsKt.listOf(new Float[]{1762.0F, 1824.0F, 1886.0F});

      // Rank comes from the list index, so a missing or blank entry leaves its slot empty instead
      // of moving later entries up; for example, a blank second artist draws "1." and "3." with a
      // gap between them.
      for(int i = 0; i < 3; ++i) {
         SnapshotTopArtist artist = CollectionsKt.getOrNull(data.getTopArtists(), i);
         String name;
         if (artist != null) {
            name = artist.getName();
         } else {
            name = null;
         }

         if (name == null) {
            name = "";
         }

         // A null artist, a null name or an all-whitespace name is skipped.
         if (!StringsKt.isBlank(name)) {
            int rank = i + 1;
            Locale locale = Locale.ROOT;
            // Locale.ROOT keeps upper-casing independent of the device language, so a Turkish
            // locale, for example, does not turn "i" into a dotted capital.
            SnapshotCardDrawKt.fitTextToWidth(row, rank + ". " + name.toUpperCase(locale), 280.0F, 54.0F);
            canvas.drawText(rank + ". " + name.toUpperCase(locale), 398.0F, ((Number)baselines.get(i)).floatValue(), row);
            // fitTextToWidth may have shrunk the size for this row
            row.setTextSize(54.0F);
         }

         SnapshotTopSong song = CollectionsKt.getOrNull(data.getTopSongs(), i);
         String title;
         if (song != null) {
            title = song.getTitle();
         } else {
            title = null;
         }

         if (title == null) {
            title = "";
         }

         if (!StringsKt.isBlank(title)) {
            int rank = i + 1;
            Locale locale = Locale.ROOT;
            SnapshotCardDrawKt.fitTextToWidth(row, rank + ". " + title.toUpperCase(locale), 280.0F, 54.0F);
            // Song rows start 24 in from the column rule at 707, the same inset from 374 that the
            // artist rows use.
            canvas.drawText(rank + ". " + title.toUpperCase(locale), 731.0F, ((Number)baselines.get(i)).floatValue(), row);
            row.setTextSize(54.0F);
         }
      }

   }
}
