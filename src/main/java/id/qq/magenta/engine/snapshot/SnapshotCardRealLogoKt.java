/*
 * Draws the logo bitmap scaled into a square centered on the given point, and does nothing for a
 * null or zero-sized bitmap.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public final class SnapshotCardRealLogoKt {
    public static final void drawSnapshotRealLogo(Canvas canvas, Bitmap bitmap, float centerX, float centerY, float diameter) {
        Intrinsics.checkNotNullParameter(canvas, "<this>");
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        // The side is diameter / 0.73, so diameter ends up as 73% of it; the footer's 40 gives
        // about 54.8 px, which fits inside its 64-px badge.
        float visibleD = diameter / 0.73f;
        float half = visibleD / 2.0f;
        canvas.drawBitmap(bitmap, null, new RectF(centerX - half, centerY - half, centerX + half, centerY + half), null);
    }
}
