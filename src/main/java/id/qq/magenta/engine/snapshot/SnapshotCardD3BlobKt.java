/*
 * Draws a rounded blob from six cubic curves that run clockwise from the top point (640, 660)
 * through the right, bottom and left sides back to the start. The blob is filled with the cover
 * image when one is usable, or otherwise with a dark fill and a lime note.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

public final class SnapshotCardD3BlobKt {
   private static final RectF SNAPSHOT_D3_BLOB_BOUNDS = new RectF(430.0F, 660.0F, 870.0F, 1300.0F);

   public static final void drawSnapshotD3Blob(Canvas canvas, Bitmap coverBitmap) {
      Path blob = new Path();
      blob.moveTo(640.0F, 660.0F);
      blob.cubicTo(760.0F, 660.0F, 840.0F, 720.0F, 855.0F, 830.0F);
      blob.cubicTo(870.0F, 950.0F, 850.0F, 1080.0F, 820.0F, 1180.0F);
      blob.cubicTo(790.0F, 1270.0F, 720.0F, 1300.0F, 640.0F, 1300.0F);
      blob.cubicTo(540.0F, 1300.0F, 460.0F, 1260.0F, 445.0F, 1160.0F);
      blob.cubicTo(430.0F, 1060.0F, 430.0F, 950.0F, 445.0F, 840.0F);
      blob.cubicTo(460.0F, 740.0F, 520.0F, 660.0F, 640.0F, 660.0F);
      blob.close();
      if (coverBitmap != null && coverBitmap.getWidth() > 0 && coverBitmap.getHeight() > 0) {
         // The save and restore pair limits the blob clip to the cover drawing; without restore,
         // every later draw on this canvas would be clipped to the blob.
         canvas.save();
         canvas.clipPath(blob);
         // This rectangle equals SNAPSHOT_D3_BLOB_BOUNDS and encloses every control point of the
         // path, from 430 to 870 across and from 660 to 1300 down.
         SnapshotCardDrawCoverKt.drawSnapshotCoverRect(canvas, coverBitmap, new RectF(430.0F, 660.0F, 870.0F, 1300.0F));
         canvas.restore();
      } else {
         Paint dark = new Paint();
         dark.setColor(SnapshotCardDrawKt.getSNAPSHOT_D3_BLOB_DARK());
         dark.setAntiAlias(true);
         canvas.drawPath(blob, dark);
         Paint note = new Paint();
         note.setColor(SnapshotCardDrawKt.getSNAPSHOT_D3_LIME());
         note.setTextSize(200.0F);
         note.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
         note.setAntiAlias(true);
         SnapshotCardDrawKt.drawCenteredText(canvas, note, "♪", 640.0F, 1040.0F);
      }

   }

   public static final RectF getSNAPSHOT_D3_BLOB_BOUNDS() {
      return SNAPSHOT_D3_BLOB_BOUNDS;
   }
}
