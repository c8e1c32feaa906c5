/*
 * Lays out up to three cover images as a collage. The first list entry fills a large main frame,
 * and the second and third fill two small frames drawn afterwards; these overlap the main frame's
 * right side and so sit on top of it. Each cover is centre-cropped and drawn through a grayscale
 * paint, while a missing, null or zero-sized cover becomes a placeholder box with a music note.
 * The frame rectangles are shared constants exposed through getters.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SnapshotCardD2PhotosKt {
   private static final RectF SNAPSHOT_D2_MAIN_PHOTO = new RectF(110.0F, 480.0F, 890.0F, 1280.0F);
   private static final RectF SNAPSHOT_D2_SMALL_TOP = new RectF(785.0F, 400.0F, 1015.0F, 680.0F);
   private static final RectF SNAPSHOT_D2_SMALL_BOTTOM = new RectF(785.0F, 715.0F, 1015.0F, 995.0F);

   public static final void drawSnapshotD2Photos(Canvas canvas, List<Bitmap> covers) {
      Bitmap main = CollectionsKt.getOrNull(covers, 0);
      SnapshotCardD2PhotosKt.drawSnapshotD2Photo(canvas, main, SNAPSHOT_D2_MAIN_PHOTO, false);
      Bitmap top = CollectionsKt.getOrNull(covers, 1);
      SnapshotCardD2PhotosKt.drawSnapshotD2Photo(canvas, top, SNAPSHOT_D2_SMALL_TOP, true);
      Bitmap bottom = CollectionsKt.getOrNull(covers, 2);
      SnapshotCardD2PhotosKt.drawSnapshotD2Photo(canvas, bottom, SNAPSHOT_D2_SMALL_BOTTOM, true);
   }

   private static final void drawSnapshotD2Photo(Canvas canvas, Bitmap bitmap, RectF region, boolean drawWhiteBorder) {
      float border = 6.0F;
      // The white mat extends 6 past each side of the frame and is painted before the image, so
      // only a border ring stays visible.
      if (drawWhiteBorder) {
         Paint bg = new Paint();
         bg.setColor(Color.WHITE);
         bg.setAntiAlias(true);
         canvas.drawRect(new RectF(region.left - border, region.top - border, region.right + border, region.bottom + border), bg);
      }

      if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
         // center-crop the cover into the region
         float scale = Math.max(region.width() / (float)bitmap.getWidth(), region.height() / (float)bitmap.getHeight());
         // Taking the larger ratio makes the image fill the whole frame; for a 1000x500 cover in
         // the 780x800 main frame, scale is max(0.78, 1.6) = 1.6, so wSrc is 487, hSrc is 500, and
         // src becomes (256, 0, 743, 500).
         int wSrc = (int)(region.width() / scale);
         int hSrc = (int)(region.height() / scale);
         Rect src = new Rect((bitmap.getWidth() - wSrc) / 2, (bitmap.getHeight() - hSrc) / 2, (bitmap.getWidth() + wSrc) / 2, (bitmap.getHeight() + hSrc) / 2);
         Paint paint = SnapshotCardGrayscaleKt.grayscalePaint();
         canvas.drawBitmap(bitmap, src, region, paint);
      } else {
         Paint bg = new Paint();
         bg.setColor(SnapshotCardDrawKt.getSNAPSHOT_D2_PLACEHOLDER());
         bg.setAntiAlias(true);
         canvas.drawRect(region, bg);
         Paint note = new Paint();
         note.setColor(SnapshotCardDrawKt.getSNAPSHOT_D2_PLACEHOLDER_NOTE());
         // The note glyph is sized at 45% of the frame height, and its baseline sits 16% of the
         // height below the frame's centre.
         note.setTextSize(region.height() * 0.45F);
         note.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
         note.setAntiAlias(true);
         SnapshotCardDrawKt.drawCenteredText(canvas, note, "♪", region.centerX(), region.centerY() + region.height() * 0.16F);
      }

   }

   public static final RectF getSNAPSHOT_D2_MAIN_PHOTO() {
      return SNAPSHOT_D2_MAIN_PHOTO;
   }

   public static final RectF getSNAPSHOT_D2_SMALL_TOP() {
      return SNAPSHOT_D2_SMALL_TOP;
   }

   public static final RectF getSNAPSHOT_D2_SMALL_BOTTOM() {
      return SNAPSHOT_D2_SMALL_BOTTOM;
   }
}
