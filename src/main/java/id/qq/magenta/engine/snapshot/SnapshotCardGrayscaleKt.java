/*
 * Returns a new Paint whose color matrix sets saturation to zero, so bitmaps drawn with it come
 * out in grayscale.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public final class SnapshotCardGrayscaleKt {
    public static final Paint grayscalePaint() {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.0f);
        Paint p = new Paint();
        p.setColorFilter(new ColorMatrixColorFilter(cm));
        return p;
    }
}
