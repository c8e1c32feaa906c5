/*
 * Draws the card's top band: the bold "MAGENTA" wordmark in the D2 orange, with an optional logo
 * bitmap placed before it, then a black tagline centred beneath it at baseline 168. The logo and
 * the wordmark are centred together on the 1080-wide canvas, so a logo pushes the text to the
 * right.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public final class SnapshotCardD2HeaderKt {
   public static final void drawSnapshotD2Header(Canvas canvas, Bitmap liftedBitmap) {
      Paint brand = new Paint();
      brand.setColor(SnapshotCardDrawKt.getSNAPSHOT_D2_ORANGE());
      brand.setTextSize(62.0F);
      brand.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
      brand.setLetterSpacing(0.06F);
      brand.setAntiAlias(true);
      float brandW = brand.measureText("MAGENTA");
      if (liftedBitmap != null) {
         // room for the logo and the gap after it
         brandW += 92.712326F;
      }

      // This centres the combined row; for example, a 400-wide word plus 92.712326 gives 492.7, so
      // startX is 293.6 and the text begins at 386.4.
      float startX = (1080.0F - brandW) / 2.0F;
      if (liftedBitmap != null) {
         SnapshotCardRealLogoKt.drawSnapshotRealLogo(canvas, liftedBitmap, startX + 38.356163F, 85.0F, 56.0F);
         brand.setTextAlign(Paint.Align.LEFT);
         canvas.drawText("MAGENTA", startX + 76.712326F + 16.0F, 103.0F, brand);
      } else {
         SnapshotCardDrawKt.drawCenteredText(canvas, brand, "MAGENTA", 540.0F, 103.0F);
      }

      Paint tag = new Paint();
      tag.setColor(Color.BLACK);
      tag.setTextSize(38.0F);
      tag.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
      tag.setLetterSpacing(0.18F);
      tag.setAntiAlias(true);
      SnapshotCardDrawKt.drawCenteredText(canvas, tag, "LISTEN FREELY, WITH LESS NOISE", 540.0F, 168.0F);
   }
}
