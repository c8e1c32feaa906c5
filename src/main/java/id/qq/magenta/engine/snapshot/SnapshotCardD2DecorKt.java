/*
 * Adds D2 ornaments over the background: two line grids in opposite corners, an orange eight-armed
 * spark near the top right, and three halftone dot patches. All positions are fixed on the
 * 1080x1920 canvas. The private halftone helper fills a rectangle with dots row by row.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class SnapshotCardD2DecorKt {
    public static final void drawSnapshotD2Decor(Canvas canvas) {
        Paint grid = new Paint();
        grid.setColor(SnapshotCardDrawKt.getSNAPSHOT_D2_GRID());
        grid.setStrokeWidth(2.0F);
        grid.setAntiAlias(true);
        float blockGridTop = 0.0F;
        float blockGridWidth = 132.0F;
        float blockGridHeight = 182.0F;

        float x;
        // Lines are spaced 28 units apart with inclusive bounds. This gives vertical lines at x 0
        // to 112 (five lines) and, below, horizontal lines at y 0 to 168 (seven lines).
        for(x = 0.0F; x <= blockGridWidth; x += 28.0F) {
            canvas.drawLine(x, blockGridTop, x, blockGridHeight, grid);
        }

        for(x = blockGridTop; x <= blockGridHeight; x += 28.0F) {
            canvas.drawLine(blockGridTop, x, blockGridWidth, x, grid);
        }

        // The second grid spans x 947 to 1080 and y 1776 to 1920, reaching the bottom-right corner
        // of the canvas.
        float bottomGridTop = 1776.0F;
        float bottomGridLeft = 947.0F;
        float bottomGridRight = 1080.0F;
        float bottomGridBottom = 1920.0F;

        for(x = bottomGridLeft; x <= bottomGridRight; x += 28.0F) {
            canvas.drawLine(x, bottomGridTop, x, bottomGridBottom, grid);
        }

        for(x = bottomGridTop; x <= bottomGridBottom; x += 28.0F) {
            canvas.drawLine(bottomGridLeft, x, bottomGridRight, x, grid);
        }

        float sparkCenterX = 993.0F;
        float sparkCenterY = 163.0F;
        float sparkRadius = 84.0F;
        Paint spark = new Paint();
        spark.setColor(SnapshotCardDrawKt.getSNAPSHOT_D2_ORANGE());
        spark.setStrokeWidth(26.0F);
        spark.setStrokeCap(Paint.Cap.ROUND);
        spark.setAntiAlias(true);
        // The diagonal arms use radius/sqrt(2), about 59.4 per axis, so their ends lie on the same
        // 84-unit circle as the straight arms. Round caps soften every arm end.
        float sparkDiagonal = sparkRadius / (float)Math.sqrt((double)2.0F);
        canvas.drawLine(sparkCenterX - sparkRadius, sparkCenterY, sparkCenterX + sparkRadius, sparkCenterY, spark);
        canvas.drawLine(sparkCenterX, sparkCenterY - sparkRadius, sparkCenterX, sparkCenterY + sparkRadius, spark);
        canvas.drawLine(sparkCenterX - sparkDiagonal, sparkCenterY - sparkDiagonal, sparkCenterX + sparkDiagonal, sparkCenterY + sparkDiagonal, spark);
        canvas.drawLine(sparkCenterX - sparkDiagonal, sparkCenterY + sparkDiagonal, sparkCenterX + sparkDiagonal, sparkCenterY - sparkDiagonal, spark);
        Paint halftone = new Paint();
        halftone.setColor(SnapshotCardDrawKt.getSNAPSHOT_D2_HALFTONE());
        halftone.setAntiAlias(true);
        drawSnapshotD2Halftone(canvas, halftone, 40.0F, 120.0F, 478.0F, 558.0F, 16.0F, 3.0F);
        drawSnapshotD2Halftone(canvas, halftone, 404.0F, 500.0F, 1256.0F, 1400.0F, 16.0F, 3.5F);
        drawSnapshotD2Halftone(canvas, halftone, 8.0F, 56.0F, 956.0F, 1036.0F, 16.0F, 3.0F);
    }

    /**
     * Dots are placed from start to end inclusive at the given step, which must be positive or the
     * loops never advance. For the first patch, x 40..120 and y 478..558 at step 16 each give six
     * positions, so 36 dots.
     */
    private static final void drawSnapshotD2Halftone(Canvas canvas, Paint paint, float startX, float endX, float startY, float endY, float step, float radius) {
        float y = startY;

        while(y <= endY) {
            for(float x = startX; x <= endX; x += step) {
                canvas.drawCircle(x, y, radius, paint);
            }

            y += step;
        }
    }
}
