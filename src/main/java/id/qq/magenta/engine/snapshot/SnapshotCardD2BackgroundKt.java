/*
 * Fills the whole 1080x1920 D2 canvas with opaque white as its base layer.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class SnapshotCardD2BackgroundKt {
    public static final void drawSnapshotD2Background(Canvas canvas) {
        Paint bg = new Paint();
        bg.setColor(Color.WHITE);
        bg.setAntiAlias(true);
        canvas.drawRect(0.0F, 0.0F, 1080.0F, 1920.0F, bg);
    }
}
