/*
 * Fills the whole 1080 by 1920 canvas area with the D3 background colour as a single rectangle.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class SnapshotCardD3BackgroundKt {
   public static final void drawSnapshotD3Background(Canvas canvas) {
      Paint bg = new Paint();
      bg.setColor(SnapshotCardDrawKt.getSNAPSHOT_D3_BG());
      bg.setAntiAlias(true);
      canvas.drawRect(0.0F, 0.0F, 1080.0F, 1920.0F, bg);
   }
}
