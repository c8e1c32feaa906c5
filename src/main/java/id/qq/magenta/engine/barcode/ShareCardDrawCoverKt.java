/*
 * Draws the cover art into a fixed square on the card, about 510.6 px a side, center-cropping the
 * bitmap when one is usable and otherwise filling the square with the first gradient colour.
 */
package id.qq.magenta.engine.barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import kotlin.collections.CollectionsKt;

public final class ShareCardDrawCoverKt {
    public static final void drawShareCardCover(Canvas canvas, Bitmap cover) {
        float x = ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_COVER_X_CM);
        float y = ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_COVER_Y_CM);
        float size = ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_COVER_SIZE_CM);
        RectF dst = new RectF(x, y, x + size, y + size);
        // A null bitmap or one with a zero width or height takes the solid-fill path below.
        if (cover != null && cover.getWidth() > 0 && cover.getHeight() > 0) {
            // Center-crop the cover to a square.
            int s = Math.min(cover.getWidth(), cover.getHeight());
            int left = (cover.getWidth() - s) / 2;
            // For an 800×600 bitmap, s = 600, left = 100 and top = 0, so the middle 600×600 is
            // scaled into dst.
            int top = (cover.getHeight() - s) / 2;
            Rect src = new Rect(left, top, left + s, top + s);
            Paint p = new Paint();
            p.setAntiAlias(true);
            // Filtering smooths the scaling from the cropped size to the target square.
            p.setFilterBitmap(true);
            canvas.drawBitmap(cover, src, dst, p);
            return;
        }
        Paint fallback = new Paint();
        fallback.setAntiAlias(true);
        fallback.setColor(Color.parseColor(CollectionsKt.first(ShareCardGeometryKt.getSHARE_CARD_GRADIENT_HEX())));
        canvas.drawRect(dst, fallback);
    }
}
