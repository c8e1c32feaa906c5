/*
 * Strokes a 5-px lime rectangle around the design-3 card; the stroke straddles the edges, so it
 * reaches 2.5 px beyond each side of the given bounds.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public final class SnapshotCardD3FrameKt {
    public static final void drawSnapshotD3Frame(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "<this>");
        Paint border = new Paint();
        border.setColor(SnapshotCardDrawKt.getSNAPSHOT_D3_LIME());
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(5.0f);
        border.setAntiAlias(true);
        canvas.drawRect(new RectF(72.0f, 140.0f, 1003.0f, 1774.0f), border);
    }
}
