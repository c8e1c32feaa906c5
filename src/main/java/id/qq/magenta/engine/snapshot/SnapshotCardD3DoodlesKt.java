/*
 * Draws decorative strokes on the D3 card: a tilted oval ring at the top right, a filled
 * four-pointed star, a wavy line along the left edge, a spiral, and a fan of five rays from the
 * bottom-left corner. Several shapes run past the 1080 by 1920 edges and are cut off there. The
 * paint limeStroke uses the lime colour, while the paints white and whiteFill both use -1, opaque
 * white. The white paint's stroke width is reset before each shape that uses it.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SnapshotCardD3DoodlesKt {
   public static final void drawSnapshotD3Doodles(Canvas canvas) {
      Paint limeStroke = new Paint();
      limeStroke.setColor(SnapshotCardDrawKt.getSNAPSHOT_D3_LIME());
      limeStroke.setStyle(Paint.Style.STROKE);
      limeStroke.setStrokeWidth(18.0F);
      limeStroke.setStrokeCap(Paint.Cap.ROUND);
      limeStroke.setAntiAlias(true);
      Paint white = new Paint();
      white.setColor(Color.WHITE);
      white.setStyle(Paint.Style.STROKE);
      white.setStrokeWidth(22.0F);
      white.setStrokeCap(Paint.Cap.ROUND);
      white.setAntiAlias(true);
      Paint whiteFill = new Paint();
      whiteFill.setColor(Color.WHITE);
      whiteFill.setStyle(Paint.Style.FILL);
      whiteFill.setAntiAlias(true);
      canvas.save();
      // Rotating by -35 degrees about (1035, 55), the oval's centre, tilts the oval in place;
      // restore then removes the rotation for later shapes.
      canvas.rotate(-35.0F, 1035.0F, 55.0F);
      canvas.drawOval(new RectF(940.0F, -25.0F, 1130.0F, 135.0F), limeStroke);
      canvas.restore();
      Path star = new Path();
      star.moveTo(1010.0F, 405.0F);
      star.lineTo(1048.0F, 542.0F);
      star.lineTo(1185.0F, 580.0F);
      star.lineTo(1048.0F, 618.0F);
      star.lineTo(1010.0F, 755.0F);
      star.lineTo(972.0F, 618.0F);
      star.lineTo(835.0F, 580.0F);
      star.lineTo(972.0F, 542.0F);
      star.close();
      canvas.drawPath(star, whiteFill);
      Path wave = new Path();
      wave.moveTo(-10.0F, 520.0F);
      wave.cubicTo(80.0F, 560.0F, 90.0F, 640.0F, 10.0F, 700.0F);
      wave.cubicTo(-60.0F, 750.0F, -50.0F, 820.0F, 30.0F, 870.0F);
      wave.cubicTo(100.0F, 920.0F, 90.0F, 1000.0F, 10.0F, 1050.0F);
      wave.cubicTo(-60.0F, 1100.0F, -40.0F, 1170.0F, 20.0F, 1210.0F);
      white.setStrokeWidth(30.0F);
      canvas.drawPath(wave, white);
      Path spiral = new Path();
      boolean first = true;

      // spiral out for 2.5 turns
      for(float t = 0.0F; t <= 7.8539815F; t += 0.15F) {
         // The radius grows by 9.5 per radian from 14, so the path starts at (1044, 1150) and, at
         // the last step with t near 7.8, reaches a radius of about 88.
         float r = 14.0F + t * 9.5F;
         double angle = (double)t;
         float x = 1030.0F + r * (float)Math.cos(angle);
         float y = 1150.0F + r * (float)Math.sin(angle);
         if (first) {
            spiral.moveTo(x, y);
            first = false;
         } else {
            spiral.lineTo(x, y);
         }
      }

      white.setStrokeWidth(22.0F);
      canvas.drawPath(spiral, white);
      limeStroke.setStrokeWidth(22.0F);

      for(Number deg : CollectionsKt.listOf(new Float[]{-80.0F, -65.0F, -50.0F, -35.0F, -20.0F})) {
         double rad = (float)Math.toRadians(deg.floatValue());
         float ex = 10.0F + 330.0F * (float)Math.cos(rad);
         // Negative angles point upward because canvas y grows downward; at -20 degrees the ray
         // ends near (320, 1802).
         float ey = 1915.0F + 330.0F * (float)Math.sin(rad);
         canvas.drawLine(10.0F, 1915.0F, ex, ey, limeStroke);
      }

   }
}
