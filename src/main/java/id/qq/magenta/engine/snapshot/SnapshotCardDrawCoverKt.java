/*
 * Draws a cover image into a destination rectangle. A usable bitmap is center-cropped to fill it.
 * A null or zero-sized bitmap is replaced by a placeholder of dark fill, a pink border and a pink
 * note glyph.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import kotlin.jvm.internal.Intrinsics;

public final class SnapshotCardDrawCoverKt {
    public static final void drawSnapshotCoverRect(Canvas canvas, Bitmap bitmap, RectF dst) {
        Intrinsics.checkNotNullParameter(canvas, "<this>");
        Intrinsics.checkNotNullParameter(dst, "dst");
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // Center-crop the bitmap so it fills dst without distortion.
            float scale = Math.max(dst.width() / bitmap.getWidth(), dst.height() / bitmap.getHeight());
            // The crop is dst's size measured in source pixels; e.g. dst 400×400 and a bitmap
            // 800×600 give scale max(0.5, 0.667) = 0.667, a 600×600 crop, and source rectangle
            // (100, 0, 700, 600).
            int srcW = (int) (dst.width() / scale);
            int srcH = (int) (dst.height() / scale);
            int left = (bitmap.getWidth() - srcW) / 2;
            int top = (bitmap.getHeight() - srcH) / 2;
            canvas.drawBitmap(bitmap, new Rect(left, top, (bitmap.getWidth() + srcW) / 2, (bitmap.getHeight() + srcH) / 2), dst, null);
            return;
        }
        Paint bgPaint = new Paint();
        bgPaint.setColor(Color.parseColor("#3A0A4D"));
        bgPaint.setAntiAlias(true);
        canvas.drawRect(dst, bgPaint);
        Paint border = new Paint();
        border.setColor(SnapshotCardDrawKt.getSNAPSHOT_PINK());
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(4.0f);
        border.setAntiAlias(true);
        canvas.drawRect(dst, border);
        Paint fancyCoverPaint = new Paint();
        fancyCoverPaint.setColor(SnapshotCardDrawKt.getSNAPSHOT_PINK());
        fancyCoverPaint.setTextSize(dst.height() * 0.45f);
        fancyCoverPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        fancyCoverPaint.setAntiAlias(true);
        // The glyph is 45% of the rectangle's height. Because drawText's y is the baseline,
        // placing it 16% of the height below center brings the glyph toward the middle.
        SnapshotCardDrawKt.drawCenteredText(canvas, fancyCoverPaint, "♪", dst.centerX(), dst.centerY() + (dst.height() * 0.16f));
    }
}
